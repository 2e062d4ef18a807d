/*
 * Timer task that hands each countdown tick to the UI thread, because the timer calls run off the
 * UI thread.
 */
package io.egg.now.ui.activity;

import java.util.TimerTask;

final class ResendCountdownTask extends TimerTask {
  final PhoneVerifyActivity activity;

  ResendCountdownTask(PhoneVerifyActivity activity) {
    this.activity = activity;
  }

  @Override public final void run() {
    activity.runOnUiThread(new ResendCountdownTick(this));
  }
}
