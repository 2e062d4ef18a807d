/*
 * Handles the response to UserRequest.fetchCurrentUser. The User is written through
 * saveCurrentUser before the ApiCallback receives it, so loadCurrentUser already returns the new
 * value when onResult runs. Errors arrive at the callback as a null result.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.model.ApiError;
import io.egg.now.model.User;
import io.egg.now.api2.ProgressCallback;

final class UserCallback extends ProgressCallback {
  final UserRequest parent;

  UserCallback(final UserRequest parent, final Context context) {
    super(context);
    this.parent = parent;
  }

  @Override public final void onSuccess(final Object object) {
    final User user = (User) object;
    super.onSuccess(user);
    new SessionManager().saveCurrentUser(user, parent.context);
    if (parent.callback != null) parent.callback.onResult(user, null);
  }

  @Override public final void onApiError(final ApiError error) {
    super.onApiError(error);
    if (parent.callback != null) parent.callback.onResult(null, error);
  }
}
