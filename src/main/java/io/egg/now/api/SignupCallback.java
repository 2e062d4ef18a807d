/*
 * Handles a signup response the same way LoginCallback handles a login. It saves the returned user
 * and token, then calls Navigator.openUpdateUsername when the username is empty, and otherwise
 * reports the user to the LoginRequest's ApiCallback. API errors reach the callback as a null
 * result.
 */
package io.egg.now.api;

import android.content.Context;
import android.text.TextUtils;

import io.egg.now.model.ApiError;
import io.egg.now.model.LoginReturn;
import io.egg.now.api2.ProgressCallback;
import io.egg.now.util.Navigator;

public final class SignupCallback extends ProgressCallback {
  final LoginRequest parent;

  public SignupCallback(LoginRequest parent, Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(Object object) {
    final LoginReturn loginReturn = (LoginReturn) object;
    super.onSuccess(loginReturn);
    final String username = loginReturn.getUser().getUsername();
    new SessionManager().saveSession(parent.context, loginReturn.getUser(), loginReturn.getJtToken());
    // With an empty username the ApiCallback is not called, so a caller waiting on onResult gets
    // nothing on this path.
    if (TextUtils.isEmpty(username)) {
      Navigator.openUpdateUsername(parent.context);
    } else {
      if (parent.callback != null) parent.callback.onResult(loginReturn.getUser(), null);
    }
  }

  @Override public final void onApiError(ApiError error) {
    super.onApiError(error);
    if (parent.callback != null) parent.callback.onResult(null, error);
  }
}
