/*
 * ApiCallback that turns a login reply into either navigation or an error display on the activity
 * it holds.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.Navigator;

/**
 * Login result for the sign-in and phone-verify screens. A failure goes to the screen's
 * handleError, which keeps it open and shows a toast; a success opens the main screen.
 */
final class SignInResultCallback implements ApiCallback {

  final BaseActivity activity;

  SignInResultCallback(final BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    // Progress is hidden before branching, so both outcomes leave the spinner off. A non-null
    // error wins even when a result is also present.
    activity.showProgress(false);
    if (error != null) {
      activity.handleError(error);
    } else {
      Navigator.openMain(activity);
    }
  }
}
