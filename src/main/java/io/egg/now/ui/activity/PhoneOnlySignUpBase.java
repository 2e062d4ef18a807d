/*
 * Base for a phone-only sign-up screen that shows the country saved in preferences and reacts to
 * the sign-up reply. A SimpleUser result stores the returned signup token and opens phone
 * verification with the typed phone and this class's token field. An ERROR_REGISTERED error shows
 * a dialog whose callback is SignInCallback, and any other error shows a toast with the server
 * message.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import io.egg.now.api.TokenStore;
import io.egg.now.model.AbstractJsonObject;
import io.egg.now.model.ApiError;
import io.egg.now.model.Country;
import io.egg.now.model.SimpleUser;
import io.egg.now.request.SignupRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.ToastUtils;

public class PhoneOnlySignUpBase extends BaseActivity {

  EditText phoneInput;

  TextView countryText;

  Country country;
  String scope;
  String token;

  SignupRequest signUpRequest;

  @Override
  protected void onResume() {
    super.onResume();
    // Re-read on every resume, so a country picked in another screen shows up on return; a country
    // with code "86" is shown as its name followed by "(+86)".
    this.country = Country.getByCode(AppPrefs.getCountryCode(this));
    countryText.setText(country.getName() + "(+" + country.getCode() + ")");
  }

  @Override
  public final void handleResult(AbstractJsonObject result, String path) {
    // Only a SimpleUser result moves on; results of any other type are ignored here.
    if (result instanceof SimpleUser) {
      showProgress(false);
      SimpleUser user = (SimpleUser) result;
      TokenStore tokenStore = new TokenStore();
      tokenStore.saveSignupToken(user.getToken(), this);
      String phone = phoneInput.getText().toString();
      // CLEAR_TOP means that if a verification screen is already in the task, the activities above
      // it are closed instead of a second copy being stacked.
      PhoneVerifyActivity_.intentBuilder(this)
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
        .phone(phone).token(token)
        .start();
    }
  }

  @Override
  public final void handleError(ApiError error) {
    showProgress(false);
    // Only the already-registered code gets a dialog, titled with the typed phone number; every
    // other code falls through to a toast.
    switch (error.getErrorCode()) {
      case ApiError.ERROR_REGISTERED:
        new MaterialDialog.Builder(this).title(phoneInput.getText())
          .content("\u8be5\u624b\u673a\u53f7\u5df2\u7ecf\u6ce8\u518c\u4e86Now!")
          .positiveText("\u53bb\u767b\u5f55")
          .negativeText("\u53d6\u6d88")
          .callback(new SignInCallback(this))
          .e()
          .show();
        break;
      default:
        ToastUtils.showErrorToast(this, error.getErrorMsg());
        break;
    }
  }
}
