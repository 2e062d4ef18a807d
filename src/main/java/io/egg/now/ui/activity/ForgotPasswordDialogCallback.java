package io.egg.now.ui.activity;

import lombok.RequiredArgsConstructor;

/**
 * Dialog callback built by FindPasswordClickListener; onPositive() submits the form.
 */
@RequiredArgsConstructor
final class ForgotPasswordDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final ForgotPasswordActivity activity;

    @Override
    public final void onPositive() {
        activity.submitForm();
    }
}
