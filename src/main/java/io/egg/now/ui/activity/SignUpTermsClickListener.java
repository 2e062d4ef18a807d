/*
 * Click handler on the sign-up form that opens the fixed terms-and-privacy address through
 * Navigator.openUrl.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.util.Navigator;

final class SignUpTermsClickListener implements View.OnClickListener {

  final SignUpActivity_ activity;

  SignUpTermsClickListener(final SignUpActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Navigator.openUrl(activity, "http://app.example/terms-and-privacy");
  }
}
