package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;

import io.egg.now.api.GenericResultCallback;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UserRequest;
import io.egg.now.request.UpdateStatusRequest;

/**
 * Click handler for the status editor's confirm action. When the typed status is non-empty, it
 * sends an UpdateStatusRequest carrying the stored token through a UserRequest.
 * StatusUpdateCallback receives the reply.
 */
final class StatusConfirmClickListener implements View.OnClickListener {

  final StatusEditorActivity activity;

  StatusConfirmClickListener(final StatusEditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View button) {
    String status = activity.statusInput.getText().toString();
    // An empty status does nothing: no error is shown and the editor stays open.
    if (!TextUtils.isEmpty(status)) {
      UserRequest request = new UserRequest(activity, activity.spiceManager);
      request.setCallback(new StatusUpdateCallback(activity, status));
      TokenStore store = new TokenStore();
      String token = store.getToken(request.context);
      UpdateStatusRequest statusRequest = new UpdateStatusRequest(token, status);
      request.client.execute(statusRequest, new GenericResultCallback(request, request.context));
    }
  }
}
