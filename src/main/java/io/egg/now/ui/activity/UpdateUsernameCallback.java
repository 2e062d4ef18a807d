package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.Navigator;

/**
 * Runs after the current user is fetched again. It opens the camera guide when
 * shouldShowCameraGuide is true, and the main screen otherwise.
 */
final class UpdateUsernameCallback implements ApiCallback {

  final UpdateUsernameBase activity;

  UpdateUsernameCallback(final UpdateUsernameBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    if (AppPrefs.shouldShowCameraGuide(activity)) {
      Navigator.openCameraGuide(activity);
    } else {
      Navigator.openMain(activity);
    }
  }
}
