/*
 * Base for the set-username form. submit checks that the field is non-empty and sends an
 * UpdateUsernameRequest with the stored token through spiceManager, with this activity as
 * listener. On success, if a user is saved and the field still holds text, the current user is
 * fetched again and UpdateUsernameCallback picks the next screen. Errors show a toast with the
 * server message.
 */
package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.egg.now.R;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UserRequest;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.User;
import io.egg.now.request.UpdateUsernameRequest;
import io.egg.now.util.ToastUtils;

public class UpdateUsernameBase extends BaseActivity {

  TextView usernameInput;

  private UpdateUsernameRequest usernameRequest;

  final void submit() {
    // reset errors
    usernameInput.setError(null);
    String username = usernameInput.getText().toString();
    View focusView = null;
    boolean cancel = false;

    // check for a valid username
    if (TextUtils.isEmpty(username)) {
      usernameInput.setError(getString(R.string.error_field_required));
      focusView = usernameInput;
      cancel = true;
    }

    if (cancel) {
      // there was an error; focus the form field with the error
      focusView.requestFocus();
    } else {
      // show a progress spinner and send the username update
      showProgress(true);
      TokenStore tokenStore = new TokenStore();
      String token = tokenStore.getToken(this);
      usernameRequest = new UpdateUsernameRequest(token, username);
      // The reply returns to handleResult or handleError below.
      spiceManager.execute(usernameRequest, this);
    }
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    showProgress(false);
    // The username is read again from the field, not taken from the reply.
    String username = usernameInput.getText().toString();
    SessionManager sessionManager = new SessionManager();
    User user = sessionManager.loadCurrentUser(this);
    // With no saved user or an empty field nothing more happens: the progress indicator is already
    // hidden and the user stays on this screen.
    if (user != null && !TextUtils.isEmpty(username)) {
      UserRequest request = new UserRequest(this, spiceManager);
      request.setCallback(new UpdateUsernameCallback(this));
      request.fetchCurrentUser();
    }
  }

  @Override
  public final void handleError(ApiError error) {
    showProgress(false);
    ToastUtils.showErrorToast(this, error.getErrorMsg());
  }
}
