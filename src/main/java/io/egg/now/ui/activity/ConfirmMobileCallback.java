/*
 * Runs when the user accepts the phone confirmation dialog. It checks that the owner's phone field
 * is not empty. It then shows progress and sends a sign-up request with that number, the chosen
 * country code and the owner's token, and the owner receives the result.
 */
package io.egg.now.ui.activity;

import android.text.TextUtils;
import android.view.View;

import io.egg.now.R;
import io.egg.now.request.SignupRequest;

final class ConfirmMobileCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
   final PhoneOnlySignUpBase owner;

   ConfirmMobileCallback(PhoneOnlySignUpBase owner) {
      this.owner = owner;
   }

   @Override
   public final void onPositive() {
      PhoneOnlySignUpBase base = this.owner;
      // Clears any earlier error so an old message doesn't stay on a retry.
      base.phoneInput.setError(null);
      String phone = base.phoneInput.getText().toString();
      View focusView;
      boolean cancel;
      // Only emptiness is checked: an empty field gets the required-field error and takes focus,
      // and nothing is sent.
      if(TextUtils.isEmpty(phone)) {
         base.phoneInput.setError(base.getString(R.string.error_field_required));
         focusView = base.phoneInput;
         cancel = true;
      } else {
         cancel = false;
         focusView = null;
      }

      if(cancel) {
         focusView.requestFocus();
      } else {
         base.showProgress(true);
         // The request is stored on the owner, and its second argument is passed as null.
         base.signUpRequest = new SignupRequest(phone, null, base.country.getCode(), base.token);
         base.spiceManager.execute(base.signUpRequest, base);
      }

   }
}
