/*
 * Handles the login response. After the base handling it stores the returned user and token
 * through SessionManager.saveSession. It then either calls Navigator.openUpdateUsername or reports
 * the user to the ApiCallback, and API errors reach the callback as a null result.
 */
package io.egg.now.api;

import android.content.Context;
import android.text.TextUtils;

import io.egg.now.model.ApiError;
import io.egg.now.model.LoginReturn;
import io.egg.now.api2.ProgressCallback;
import io.egg.now.util.Navigator;

final class LoginCallback extends ProgressCallback {
  final LoginRequest parent;

  LoginCallback(LoginRequest parent, Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(Object object) {
    final LoginReturn loginReturn = (LoginReturn) object;
    super.onSuccess(loginReturn);
    final String username = loginReturn.getUser().getUsername();
    // The session is saved before branching, so it is stored even on the username path.
    new SessionManager().saveSession(parent.context, loginReturn.getUser(), loginReturn.getJtToken());
    // With an empty or null username the ApiCallback is not called at all on this path.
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
