package io.egg.now.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.egg.now.R;

/**
 * Lets the keyboard action key submit the reset form: the custom login action id or IME_NULL calls
 * submit.
 */
final class ResetPasswordEditorListener implements TextView.OnEditorActionListener {

  final ResetPasswordBase activity;

  ResetPasswordEditorListener(final ResetPasswordBase activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
    if (id == R.id.login || id == EditorInfo.IME_NULL) {
      activity.submit();
      // Returning true consumes the action; other actions return false so the editor's default
      // handling still runs.
      return true;
    }

    return false;
  }
}
