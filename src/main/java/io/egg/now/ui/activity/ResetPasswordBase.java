package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.egg.now.R;
import io.egg.now.api.InfoRequest;
import io.egg.now.api.InfoCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.request.ResetPasswordRequest;
import io.egg.now.request.SendVerificationCodeRequest;
import io.egg.now.util.ToastUtils;

/**
 * Phone-based password reset form. ResetPasswordSendCodeClickListener sets sendCount and
 * smsRequest on this class.
 */
public class ResetPasswordBase extends BaseActivity {

  EditText codeEdit;

  EditText newPasswordEdit;

  String phone;

  // verification code
  int sendCount;
  SendVerificationCodeRequest smsRequest;

  /**
   * The only check is a non-empty code. The password is passed on as typed.
   */
  public final void submit() {
    // reset errors
    codeEdit.setError(null);
    newPasswordEdit.setError(null);

    String code = codeEdit.getText().toString();
    String password = newPasswordEdit.getText().toString();

    View focusView = null;
    boolean cancel = false;

    // check for a verification code
    if (TextUtils.isEmpty(code)) {
      codeEdit.setError(getString(R.string.error_field_required));
      focusView = codeEdit;
      cancel = true;
    }

    if (cancel) {
      // there was an error; focus the form field with the error
      focusView.requestFocus();
    } else {
      // show a progress spinner and send the reset request
      showProgress(true);
      InfoRequest request = new InfoRequest(this, spiceManager);
      // The callback keeps the password so that a successful reset can sign in with it straight
      // away.
      request.setCallback(new ResetPasswordCallback(this, password));
      ResetPasswordRequest resetRequest = new ResetPasswordRequest(phone, code, password);
      // The callback is set before the request runs, so it is already in place when the reply
      // arrives.
      request.client.execute(resetRequest, new InfoCallback(request, request.context));
    }
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    // Replies handled here only hide the spinner. Navigation after a reset happens in
    // ResetPasswordCallback.
    showProgress(false);
  }

  @Override
  public final void handleError(ApiError error) {
    showProgress(false);
    ToastUtils.showErrorToast(this, error.getErrorMsg());
  }
}
