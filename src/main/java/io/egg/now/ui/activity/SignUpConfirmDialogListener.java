/*
 * Dialog callback for SignUpBase. Pressing the positive button runs that activity's submit again,
 * and no other button is overridden here.
 */
package io.egg.now.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Listener of the phone-confirmation dialog. Its override calls submit() again.
 */
final class SignUpConfirmDialogListener extends MaterialDialog.ButtonCallback {

  final SignUpBase activity;

  SignUpConfirmDialogListener(final SignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onPositive() {
    activity.submit();
  }
}
