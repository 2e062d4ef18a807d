/*
 * Runs phone verification. submitVerifyCode checks the code field, shows progress, records the
 * path in pendingRequestPath and sends VerifyPhoneRequest through spiceManager with this activity
 * as the listener. handleResult then builds a LoginRequest whose SignInResultCallback either opens
 * the main screen or routes the error back to handleError, which hides progress and shows the
 * message. startCountdown drives ResendCountdownTask on a new Timer.
 */
package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import io.egg.now.R;
import io.egg.now.api.LoginRequest;
import io.egg.now.api.SignupCallback;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.request.SendVerificationCodeRequest;
import io.egg.now.request.VerifyPhoneRequest;
import io.egg.now.util.ToastUtils;

import java.util.Timer;

/**
 * Phone verification. The texted code is sent with VerifyPhoneRequest; once it is accepted the
 * user signs in with the password, or with the token when there is no password (WeChat). The
 * resend button waits 30 s between codes.
 */
public class PhoneVerifyActivity extends BaseActivity {

  Button resendButton;

  EditText codeEditText;

  String token;
  String password;
  String phone;
  String username;
  String countryCode;

  // resend countdown, in seconds
  int countdown;
  Timer countdownTimer;

  // verification code
  int retryCount;
  SendVerificationCodeRequest sendCodeRequest;

  private VerifyPhoneRequest verifyRequest;

  /**
   * ResendCountdownTask ticks once a second from 30 down to 0, then the timer is cancelled.
   */
  final void startCountdown() {
    countdown = 30;
    countdownTimer = new Timer();
    // With a delay of 0, the first tick runs at once, and the next ones follow every 1000 ms.
    countdownTimer.schedule(new ResendCountdownTask(this), 0, 1000);
  }

  final void submitVerifyCode() {
    // reset errors
    codeEditText.setError(null);
    String code = codeEditText.getText().toString();

    // An empty code sends nothing and does not show the progress indicator.
    if (TextUtils.isEmpty(code)) {
      codeEditText.setError(getString(R.string.error_field_required));
      codeEditText.requestFocus();
    } else {
      showProgress(true);
      verifyRequest = new VerifyPhoneRequest(token, phone, code);
      // The path is recorded before execute so that the reply can be told apart in handleResult.
      pendingRequestPath = "/accounts/phone/verify";
      spiceManager.execute(verifyRequest, this);
    }
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    // A resent code needs nothing more; a verified phone signs in.
    if ("/accounts/phone/verify".equals(path)) {
      LoginRequest request = new LoginRequest(this, spiceManager);
      request.setCallback(new SignInResultCallback(this));
      // An empty or null password takes the token route: a request built from the token alone,
      // handed to a SignupCallback wrapped around the LoginRequest and this screen. Any other
      // password goes to LoginRequest.login with phone and countryCode.
      if (TextUtils.isEmpty(password)) {
        spiceManager.execute(new io.egg.now.request.LoginRequest(token), new SignupCallback(request, this));
      } else {
        request.login(phone, password, countryCode);
      }
    }
  }

  @Override
  public final void handleError(ApiError error) {
    showProgress(false);
    ToastUtils.showErrorToast(this, error.getErrorMsg());
  }
}
