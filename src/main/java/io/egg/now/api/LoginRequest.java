/*
 * Starts a login from a phone number, password and country code, run on the SpiceManager; the
 * LoginCallback reports back through this object's callback.
 */
package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

public final class LoginRequest extends BaseRequest {

  public Context context;
  public SpiceManager client;

  public LoginRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }

  public final void login(String phoneNumber, String password, String countryCode) {
    // The fully qualified name is needed because this class has the same simple name LoginRequest.
    io.egg.now.request.LoginRequest request = new io.egg.now.request.LoginRequest(phoneNumber, password, countryCode);
    client.execute(request, new LoginCallback(this, context));
  }
}
