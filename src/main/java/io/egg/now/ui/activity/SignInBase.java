/*
 * Sign-in screen logic. onCreate moves on to the main screen when a user is already stored, and
 * onResume loads the stored country used for both the display and the login. submit checks the
 * form and starts a LoginRequest whose SignInResultCallback opens the main screen or calls
 * handleError. handleError shows the message, and for ERROR_UN_VALIDATED it sends a code request.
 * The reply to that request makes handleResult open PhoneVerifyActivity_ with the typed phone and
 * password.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.egg.now.R;
import io.egg.now.StringValidator;
import io.egg.now.api.LoginRequest;
import io.egg.now.api.SessionManager;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.Country;
import io.egg.now.model.User;
import io.egg.now.request.SendVerificationCodeRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.Navigator;
import io.egg.now.util.ToastUtils;

/**
 * Phone and password login form. On error 41002 it requests a verification code. When that request
 * succeeds, it opens the verification screen.
 */
public class SignInBase extends BaseActivity {

  EditText phoneInput;

  EditText passwordInput;

  TextView countryText;

  private SendVerificationCodeRequest smsRequest;
  /**
   * country stays null until onResume runs, and submit reads its code when it builds the login.
   */
  private Country country;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If a user is already stored, this screen goes straight on to the main screen.
    SessionManager sessionManager = new SessionManager();
    User user = sessionManager.loadCurrentUser(this);
    if (user != null) {
      Navigator.openMain(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The country is read again on every resume, so a changed stored country code is shown on
    // return.
    this.country = Country.getByCode(AppPrefs.getCountryCode(this));
    // The text is the name followed by the code in parentheses with a plus sign; a country named X
    // with code 86 appears as X(+86).
    countryText.setText(country.getName() + "(+" + country.getCode() + ")");
  }

  /**
   * Both fields must be non-empty, and a non-empty password must pass hasMinimumLength.
   */
  public final void submit() {
    // reset errors
    phoneInput.setError(null);
    passwordInput.setError(null);

    // For the phone, only emptiness is tested; any non-empty text goes to login exactly as typed.
    String phone = phoneInput.getText().toString();
    final String password = passwordInput.getText().toString();

    // The phone check runs after the password check. So when both fail, the phone field is the one
    // that gets focus.
    View focusView = null;
    boolean cancel = false;

    // check for a valid password, if the user entered one
    if (!TextUtils.isEmpty(password) && !StringValidator.hasMinimumLength(password)) {
      passwordInput.setError(getString(R.string.error_invalid_password));
      focusView = passwordInput;
      cancel = true;
    }

    // check for a valid phone number
    if (TextUtils.isEmpty(phone)) {
      phoneInput.setError(getString(R.string.error_field_required));
      focusView = phoneInput;
      cancel = true;
    } else if (TextUtils.isEmpty(password)) {
      // This is reached only when a phone number is entered. An empty password is flagged here,
      // not by the length check.
      passwordInput.setError(getString(R.string.error_field_required));
      focusView = passwordInput;
      cancel = true;
    }

    // Every branch that sets cancel also sets focusView, so focusView is never null here.
    if (cancel) {
      // there was an error; don't attempt login and focus the first form field with an error
      focusView.requestFocus();
    } else {
      // show a progress spinner and kick off a background task to login
      showProgress(true);
      LoginRequest request = new LoginRequest(this, spiceManager);
      request.setCallback(new SignInResultCallback(this));
      // The arguments go in this order: phone, password, country code.
      request.login(phone, password, country.getCode());
    }
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    // Progress is hidden for every reply, including replies this method does not act on.
    showProgress(false);

    // send code request succeeded
    if (smsRequest != null && path.equals("/sms/verification_code")) {
      // Reached only after error 41002 has created smsRequest and the code request's reply has
      // arrived.
      String phone = phoneInput.getText().toString();
      String password = passwordInput.getText().toString();
      // CLEAR_TOP removes any activities above an existing verification screen instead of stacking
      // another one.
      PhoneVerifyActivity_.intentBuilder(this)
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        .phone(phone)
        .password(password)
        .start();
    }
  }

  @Override
  public final void handleError(ApiError error) {
    // The toast appears for every error, including the one that triggers the code request.
    showProgress(false);
    ToastUtils.showErrorToast(this, error.getErrorMsg());

    // send a verification code
    if (error.getErrorCode() == ApiError.ERROR_UN_VALIDATED) {
      // The code request takes the typed phone number and a send count of 0.
      smsRequest = new SendVerificationCodeRequest(phoneInput.getText().toString(), 0);
      // This is set before execute, so handleResult can match it when the reply arrives.
      pendingRequestPath = "/sms/verification_code";
      spiceManager.execute(smsRequest, this);
    }
  }
}
