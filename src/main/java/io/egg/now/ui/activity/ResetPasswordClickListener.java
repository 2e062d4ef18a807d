package io.egg.now.ui.activity;

import android.view.View;

/**
 * Submit button of the reset form. Validation is left to submit().
 */
final class ResetPasswordClickListener implements View.OnClickListener {

    final ResetPasswordActivity_ activity;

    ResetPasswordClickListener(final ResetPasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // submit() shows the progress itself once the input is valid
        activity.submit();
    }
}
