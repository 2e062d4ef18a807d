/*
 * Click handler on the sign-in screen that starts FindPasswordActivity_, without finishing the
 * sign-in screen first.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class SignInFindPasswordClickListener implements View.OnClickListener {

    final SignInActivity_ activity;

    SignInFindPasswordClickListener(final SignInActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FindPasswordActivity_.createBuilder(activity).start();
    }
}
