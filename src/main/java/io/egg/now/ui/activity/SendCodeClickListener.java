/*
 * Asks for a new SMS verification code: it starts the resend countdown, increments the retry count
 * sent with the request, records the request path and runs the request with the activity as
 * listener.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.request.SendVerificationCodeRequest;

final class SendCodeClickListener implements View.OnClickListener {
  final PhoneVerifyActivity_ activity;

  SendCodeClickListener(PhoneVerifyActivity_ activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.startCountdown();
    activity.retryCount++;
    activity.sendCodeRequest = new SendVerificationCodeRequest(activity.phone, activity.retryCount);
    activity.pendingRequestPath = "/sms/verification_code";
    activity.spiceManager.execute(activity.sendCodeRequest, activity);
  }
}
