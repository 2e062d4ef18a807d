/*
 * Click handler on the sign-in screen that starts CountryListActivity_ so the user can pick a
 * country from the list.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class SignInCountryClickListener implements View.OnClickListener {

    final SignInActivity_ activity;

    SignInCountryClickListener(final SignInActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CountryListActivity_.createBuilder(activity).start();
    }
}
