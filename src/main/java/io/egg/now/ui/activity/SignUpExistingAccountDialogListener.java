package io.egg.now.ui.activity;

import com.afollestad.materialdialogs.l;

/**
 * Listener of the dialog shown on error 40005. It opens sign-in without finishing sign-up.
 */
final class SignUpExistingAccountDialogListener extends l {

  final SignUpBase activity;

  SignUpExistingAccountDialogListener(final SignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    SignInActivity_.intentBuilder(activity).start();
  }
}
