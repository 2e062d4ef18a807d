/*
 * Advances the resend countdown by one step on the UI thread and shows the remaining count on the
 * resend button.
 */
package io.egg.now.ui.activity;

import io.egg.now.R;

final class ResendCountdownTick implements Runnable {
  final ResendCountdownTask task;

  ResendCountdownTick(ResendCountdownTask task) {
    this.task = task;
  }

  public final void run() {
    // A count of 30 marks the first tick, when the button is disabled and restyled as timing.
    if (task.activity.countdown == 30) {
      task.activity.resendButton.setTextAppearance(task.activity, R.style.Now_Widget_Timing_TextView);
      task.activity.resendButton.setBackgroundResource(R.color.button_timing);
      task.activity.resendButton.setEnabled(false);
    }
    task.activity.resendButton.setText(task.activity.getString(R.string.action_resend_seconds, task.activity.countdown));
    task.activity.countdown--;
    // After the tick that shows 0, the count drops to -1, so the button is re-enabled and restyled
    // and the timer is cancelled; starting from 30, that takes 31 ticks.
    if (task.activity.countdown < 0) {
      task.activity.resendButton.setEnabled(true);
      task.activity.resendButton.setTextAppearance(task.activity, R.style.Now_Widget_Time_TextView);
      task.activity.resendButton.setBackgroundResource(R.color.button_time);
      task.activity.resendButton.setText(R.string.action_resend_code);
      task.activity.countdownTimer.cancel();
    }
  }
}
