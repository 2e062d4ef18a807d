package io.egg.now.ui.activity;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows the typed phone number in a confirmation dialog before sign-up. Confirming submits the
 * form through SignUpConfirmDialogListener.
 */
final class SignUpConfirmPhoneClickListener implements View.OnClickListener {

  final SignUpActivity_ activity;

  SignUpConfirmPhoneClickListener(final SignUpActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    new MaterialDialog.Builder(activity)
      .title("\u786e\u8ba4\u4f60\u7684\u624b\u673a\u53f7\u7801")
      .content(activity.phoneInput.getText().toString())
      .positiveText("\u786e\u8ba4")
      .negativeText("\u53d6\u6d88")
      .callback(new SignUpConfirmDialogListener(activity))
      .show();
  }
}
