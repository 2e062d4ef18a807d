package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FindPasswordClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    @Override
    public final void onClick(View v) {
        // The current field text goes into the dialog, so the number is confirmed before
        // submitForm sends anything.
        new com.afollestad.materialdialogs.k(activity)
                .a("确认你的手机号码")
                .b(activity.emailField.getText().toString())
                .c("确认")
                .d("取消")
                .a(new ForgotPasswordDialogCallback(activity))
                .f();
    }
}
