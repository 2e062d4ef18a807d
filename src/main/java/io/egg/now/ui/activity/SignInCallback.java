/*
 * When the user accepts the dialog it belongs to, opens SignInActivity_ from the owning sign-up
 * screen.
 */
package io.egg.now.ui.activity;

final class SignInCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
   final PhoneOnlySignUpBase owner;

   SignInCallback(PhoneOnlySignUpBase owner) {
      this.owner = owner;
   }

   @Override
   public final void onPositive() {
      SignInActivity_.intentBuilder(this.owner).start();
   }
}
