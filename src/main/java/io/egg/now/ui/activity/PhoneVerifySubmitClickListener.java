/*
 * Click listener that runs submitVerifyCode on the PhoneVerifyActivity_ it was built with,
 * whatever view was tapped.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class PhoneVerifySubmitClickListener implements View.OnClickListener {
  final PhoneVerifyActivity_ activity;

  PhoneVerifySubmitClickListener(PhoneVerifyActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // This submits the entered verification code; it does not send a new one.
    activity.submitVerifyCode();
  }
}
