/*
 * Requests a reset-password verification code for the activity's phone. It shows progress,
 * increments sendCount, builds the request and runs it with the activity as the listener, so the
 * reply arrives in the activity's handleResult.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.request.SendVerificationCodeRequest;

/**
 * Each tap starts a new verification-code request.
 */
final class ResetPasswordSendCodeClickListener implements View.OnClickListener {

  final ResetPasswordActivity_ activity;

  ResetPasswordSendCodeClickListener(final ResetPasswordActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.showProgress(true);
    // The count goes into the request: the first tap sends 1, the second 2, and so on.
    activity.sendCount += 1;
    // smsRequest is replaced on every tap, so it always holds the most recent request.
    activity.smsRequest = new SendVerificationCodeRequest(activity.phone, activity.sendCount);
    // This is set before execute, so it is already in place when the reply comes back.
    activity.pendingRequestPath = "/sms/verification_code";
    activity.spiceManager.execute(activity.smsRequest, activity);
  }
}
