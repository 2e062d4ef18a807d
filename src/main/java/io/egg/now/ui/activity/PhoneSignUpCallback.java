package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.util.Navigator;

/**
 * Login result for PhoneSignUpBase. A failure goes to its handleError, which keeps the form open
 * and shows a toast; a success opens the main screen.
 */
final class PhoneSignUpCallback implements ApiCallback {

  final PhoneSignUpBase activity;

  PhoneSignUpCallback(final PhoneSignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    activity.showProgress(false);
    if (error != null) {
      activity.handleError(error);
    } else {
      Navigator.openMain(activity);
    }
  }
}
