package io.egg.now.ui.activity;

import lombok.RequiredArgsConstructor;

/**
 * Dialog callback built by FindPasswordClickListener; a() submits the form.
 */
@RequiredArgsConstructor
final class ForgotPasswordDialogCallback extends com.afollestad.materialdialogs.l {
    final ForgotPasswordActivity activity;

    @Override
    public final void a() {
        activity.submitForm();
    }
}
