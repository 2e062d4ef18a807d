/*
 * Runs user calls on the SpiceManager with the stored token. fetchCurrentUser sends a
 * GetCurrentUserRequest answered by UserCallback, and updateProfile sends an UpdateNicknameRequest
 * with the new nickname, answered by ProfileResultCallback. Each callback reports through this
 * object's ApiCallback when one is set.
 */
package io.egg.now.api;

import android.content.Context;

import com.octo.android.robospice.SpiceManager;

import io.egg.now.request.GetCurrentUserRequest;
import io.egg.now.request.UpdateNicknameRequest;

public final class UserRequest extends BaseRequest {
  public Context context;
  public SpiceManager client;

  public UserRequest(final Context context, final SpiceManager client) {
    this.context = context;
    this.client = client;
  }

  public final void fetchCurrentUser() {
    String token = new TokenStore().getToken(context);
    GetCurrentUserRequest request = new GetCurrentUserRequest(token);
    client.execute(request, new UserCallback(this, context));
  }

  public final void updateProfile(String newNickname) {
    String token = new TokenStore().getToken(context);
    UpdateNicknameRequest request = new UpdateNicknameRequest(token, newNickname);
    client.execute(request, new ProfileResultCallback(this, context));
  }
}
