/*
 * Finishes a status update by loading the saved current user and setting the status captured at
 * click time. The user is then saved back and the editor is closed. These steps do not look at the
 * result or error arguments.
 */
package io.egg.now.ui.activity;

import io.egg.now.api.ApiCallback;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;

final class StatusUpdateCallback implements ApiCallback {

  final StatusEditorActivity activity;
  final String status;

  StatusUpdateCallback(final StatusEditorActivity activity, final String status) {
    this.activity = activity;
    this.status = status;
  }

  @Override
  public final void onResult(AbstractJsonObject result, ApiError error) {
    SessionManager manager = new SessionManager();
    User user = manager.loadCurrentUser(activity);
    user.setStatus(status);
    SessionManager sessionManager = new SessionManager();
    sessionManager.saveCurrentUser(user, activity);
    activity.finish();
  }
}
