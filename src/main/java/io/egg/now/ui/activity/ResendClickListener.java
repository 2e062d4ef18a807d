package io.egg.now.ui.activity;

import android.view.View;

final class ResendClickListener implements View.OnClickListener {
  final PhoneVerifyActivity_ activity;

  ResendClickListener(PhoneVerifyActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    // This submits the entered verification code; it does not send a new one.
    activity.submitVerifyCode();
  }
}
