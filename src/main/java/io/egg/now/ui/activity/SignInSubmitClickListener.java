/*
 * Click handler for the sign-in button that hands straight over to the sign-in activity's submit
 * method.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class SignInSubmitClickListener implements View.OnClickListener {

    final SignInActivity_ activity;

    SignInSubmitClickListener(final SignInActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.submit();
    }
}
