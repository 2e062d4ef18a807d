package io.egg.now.ui.activity;

import com.afollestad.materialdialogs.l;

/**
 * Listener of the phone-confirmation dialog. Its override calls submit() again.
 */
final class SignUpRetryDialogListener extends l {

  final SignUpBase activity;

  SignUpRetryDialogListener(final SignUpBase activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.submit();
  }
}
