/*
 * Base for the phone-and-password sign-up form. onResume loads the selected country, and submit
 * validates the fields and sends a SignupRequest through spiceManager with this activity as
 * listener. The reply comes back to handleResult or handleError. A SimpleUser result saves the
 * signup token and opens phone verification, while an already-registered error offers to go to
 * sign-in. onResume must have set country before submit or handleResult reads it.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.egg.now.R;
import io.egg.now.StringValidator;
import io.egg.now.api.TokenStore;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.Country;
import io.egg.now.model.SimpleUser;
import io.egg.now.request.SignupRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.ToastUtils;

public class SignUpBase extends BaseActivity {

  EditText phoneInput;

  EditText passwordInput;

  TextView countryText;

  String scope;

  /**
   * Optional token; when it is non-empty it is sent through the four-argument SignupRequest
   * constructor.
   */
  String token;

  private SignupRequest signUpRequest;
  private Country country;

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshed on every resume, so a country chosen in the country list appears when the user
    // comes back.
    this.country = Country.getByCode(AppPrefs.getCountryCode(this));
    countryText.setText(country.getName() + "(+" + country.getCode() + ")");
  }

  public final void submit() {
    // reset errors
    phoneInput.setError(null);
    passwordInput.setError(null);

    String phone = phoneInput.getText().toString();
    final String password = passwordInput.getText().toString();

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
      passwordInput.setError(getString(R.string.error_field_required));
      focusView = passwordInput;
      cancel = true;
    }

    if (cancel) {
      // there was an error; don't attempt sign-up and focus the first form field with an error
      focusView.requestFocus();
    } else {
      // show a progress spinner and send the sign-up request
      showProgress(true);
      // TextUtils.isEmpty is true for both null and "", and either one picks the constructor
      // without the token.
      if (TextUtils.isEmpty(token)) {
        signUpRequest = new SignupRequest(phone, password, country.getCode());
      } else {
        signUpRequest = new SignupRequest(phone, password, country.getCode(), token);
      }
      // The reply arrives in handleResult or handleError on this activity.
      spiceManager.execute(signUpRequest, this);
    }
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    // Only a SimpleUser result moves on; any other result type is ignored here.
    if (result instanceof SimpleUser) {
      showProgress(false);
      SimpleUser user = (SimpleUser) result;
      TokenStore tokenStore = new TokenStore();
      tokenStore.saveSignupToken(user.getToken(), this);
      // Phone and password are read again from the fields, not from the values that submit sent.
      String phone = phoneInput.getText().toString();
      String password = passwordInput.getText().toString();
      String countryCode = country.getCode();
      // CLEAR_TOP means that if a verification screen is already in the task, the activities above
      // it are closed instead of a second copy being stacked.
      PhoneVerifyActivity_.intentBuilder(this)
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        .phone(phone).countryCode(countryCode).password(password).fromSignUp()
        .start();
    }
  }

  @Override
  public final void handleError(ApiError error) {
    showProgress(false);
    // ERROR_REGISTERED shows a dialog titled with the typed phone, and its callback
    // SignUpExistingAccountDialogListener opens sign-in on the positive button. Any other code
    // shows the server message as a toast.
    switch (error.getErrorCode()) {
      case ApiError.ERROR_REGISTERED:
        new MaterialDialog.Builder(this).title(phoneInput.getText())
          .content("\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u6ce8\u518c\u4e86Now!")
          .positiveText("\u53bb\u767b\u5f55")
          .negativeText("\u53d6\u6d88")
          .callback(new SignUpExistingAccountDialogListener(this))
          .e()
          .show();
        break;
      default:
        ToastUtils.showErrorToast(this, error.getErrorMsg());
        break;
    }
  }
}
