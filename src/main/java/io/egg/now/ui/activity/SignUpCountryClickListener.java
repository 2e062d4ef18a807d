/*
 * Click handler on the sign-up form that starts CountryListActivity_ so a country can be picked.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class SignUpCountryClickListener implements View.OnClickListener {

  final SignUpActivity_ activity;

  SignUpCountryClickListener(final SignUpActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CountryListActivity_.createBuilder(activity).start();
  }
}
