/*
 * Opens the sign-up screen from the home screen when clicked.
 */
package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class HomeSignUpClickListener implements View.OnClickListener {
    final HomeActivity_ activity;

    @Override
    public final void onClick(View v) {
        SignUpActivity_.intentBuilder(activity).start();
    }
}
