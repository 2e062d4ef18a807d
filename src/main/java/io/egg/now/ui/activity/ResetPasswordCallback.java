/*
 * Receives the reset-password reply and, once the reset succeeded, signs the user in with the
 * phone stored on the activity and the password captured when the reset was sent. The login reply
 * is passed on to AccountCheckCallback.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.LoginRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.ToastUtils;

final class ResetPasswordCallback implements ApiCallback {

  final ResetPasswordBase activity;
  /**
   * The password sent with the reset request, reused for the login.
   */
  final String password;

  ResetPasswordCallback(final ResetPasswordBase activity, final String password) {
    this.activity = activity;
    this.password = password;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    // Hidden before branching, so the spinner comes down on both success and error.
    activity.showProgress(false);
    if (error != null) {
      ToastUtils.showErrorToast(activity, error.getErrorMsg());
    } else {
      LoginRequest request = new LoginRequest(activity, activity.spiceManager);
      request.setCallback(new AccountCheckCallback(activity));
      request.login(activity.phone, password, "");
    }
  }
}
