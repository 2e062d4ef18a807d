/*
 * Opens the sign-in screen from the home screen when clicked.
 */
package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class HomeSignInClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    @Override
    public final void onClick(View v) {
        SignInActivity_.intentBuilder(activity).start();
    }
}
