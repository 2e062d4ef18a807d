/*
 * Handles the login reply that follows a password reset. It hides the reset form's progress
 * indicator. When no error came back, it opens the camera guide or the main screen, depending on
 * AppPrefs.shouldShowCameraGuide.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.Navigator;

final class AccountCheckCallback implements ApiCallback {

  final ResetPasswordBase activity;

  AccountCheckCallback(final ResetPasswordBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    activity.showProgress(false);
    // On an error nothing else happens here, so the user stays on the reset screen.
    if (error == null) {
      // When shouldShowCameraGuide returns true the camera guide opens; otherwise the main screen
      // opens.
      if (AppPrefs.shouldShowCameraGuide(activity)) {
        Navigator.openCameraGuide(activity);
      } else {
        Navigator.openMain(activity);
      }
    }
  }
}
