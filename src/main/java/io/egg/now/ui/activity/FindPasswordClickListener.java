/*
 * On click, asks the user to confirm the typed phone number in a dialog whose confirm button
 * submits the form through ForgotPasswordDialogCallback.
 */
package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FindPasswordClickListener implements View.OnClickListener {
    final FindPasswordActivity_ activity;

    @Override
    public final void onClick(View v) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title("确认你的手机号码")
                .content(activity.phoneField.getText().toString())
                .positiveText("确认")
                .negativeText("取消")
                .callback(new ForgotPasswordDialogCallback(activity))
                .show();
    }
}
