/*
 * Submits the verification code when the editor action is the login id or IME_NULL, as sent by the
 * enter key.
 */
package io.egg.now.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.egg.now.R;

final class PhoneVerifyEditorActionListener implements TextView.OnEditorActionListener {
  final PhoneVerifyActivity activity;

  PhoneVerifyEditorActionListener(PhoneVerifyActivity activity) {
    this.activity = activity;
  }

  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean value = false;
    if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
      activity.submitVerifyCode();
      // Returning true consumes the action, and any other action id returns false so default
      // handling runs.
      value = true;
    }
    return value;
  }
}
