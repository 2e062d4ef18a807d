package io.egg.now.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Listener of the phone-confirmation dialog. Its override calls submit() again.
 */
final class SignUpRetryDialogListener extends MaterialDialog.ButtonCallback {

  final SignUpBase activity;

  SignUpRetryDialogListener(final SignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onPositive() {
    activity.submit();
  }
}
