/*
 * Phone-number screen that requests a verification code and, when the server's answer isn't an
 * error, opens ResetPasswordActivity_ with the same number. submitForm checks the field, shows the
 * loading dialog and runs the request. BaseActivity then routes the answer to handleResult or
 * handleError, and both hide the dialog.
 */
package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import io.egg.now.R;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.request.SendVerificationCodeRequest;
import io.egg.now.util.ToastUtils;

public class ForgotPasswordActivity extends BaseActivity {
    EditText phoneField;
    private SendVerificationCodeRequest resetRequest;
    private int retryCount;

    public final void submitForm() {
        View focusView = null;
        phoneField.setError(null);
        String phone = phoneField.getText().toString();

        boolean cancel = false;
        // Only emptiness is checked; any non-empty text is sent as typed.
        if (TextUtils.isEmpty(phone)) {
            phoneField.setError(getString(R.string.error_field_required));
            focusView = phoneField;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            showProgress(true);
            resetRequest = new SendVerificationCodeRequest(phone, retryCount);
            spiceManager.execute(resetRequest, this);
        }
    }

    @Override
    public final void handleResult(AbstractJsonObject result, String path) {
        showProgress(false);
        // The phone is read again from the field rather than from the request, so an edit made
        // while the request ran is what the next screen receives.
        String phone = phoneField.getText().toString();
        ResetPasswordActivity_.intentBuilder(this)
                .phone(phone)
                .start();
    }

    @Override
    public final void handleError(ApiError apiError) {
        showProgress(false);
        ToastUtils.showErrorToast(this, apiError.getErrorMsg());
    }
}
