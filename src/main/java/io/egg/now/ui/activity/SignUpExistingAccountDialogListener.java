/*
 * Button callback for the already-registered dialog; only the positive button is handled here, and
 * it starts SignInActivity_.
 */
package io.egg.now.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;

final class SignUpExistingAccountDialogListener extends MaterialDialog.ButtonCallback {

  final SignUpBase activity;

  SignUpExistingAccountDialogListener(final SignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onPositive() {
    SignInActivity_.intentBuilder(activity).start();
  }
}
