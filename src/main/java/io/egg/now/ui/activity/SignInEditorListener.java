/*
 * Editor-action listener that submits the sign-in form by calling SignInBase.submit on the
 * activity it holds.
 */
package io.egg.now.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.egg.now.R;

/**
 * Submits the sign-in form on the layout's login action or on IME_NULL, which Android sends for
 * the Enter key.
 */
final class SignInEditorListener implements TextView.OnEditorActionListener {

  final SignInBase activity;

  SignInEditorListener(final SignInBase activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == R.id.login || id == EditorInfo.IME_NULL) {
      activity.submit();
      // Returning true consumes the action. For any other id, false lets the TextView's default
      // handling run.
      return true;
    }

    return false;
  }
}
