package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

import io.egg.now.request.PhoneLoginRequest;

public final class LoginRequest extends BaseRequest {

  public Context context;
  public SpiceManager client;

  public LoginRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }

  /**
   * No token is sent. LoginCallback stores the returned token and user.
   */
  public final void login(String countryCode, String phoneNumber, String password) {
    PhoneLoginRequest request = new PhoneLoginRequest(countryCode, phoneNumber, password);
    client.execute(request, new LoginCallback(this, context));
  }
}
