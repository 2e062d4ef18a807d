/*
 * Submits the forgot-password form when the keyboard's action fires.
 */
package io.egg.now.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.egg.now.R;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class ForgotPasswordEditorActionListener implements TextView.OnEditorActionListener {
    final ForgotPasswordActivity activity;

    @Override
    public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Matches the custom R.id.login action id or IME_NULL, which an Enter key press reports.
        // Returning true consumes the event; false leaves it to default handling.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.submitForm();
            return true;
        }

        return false;
    }
}
