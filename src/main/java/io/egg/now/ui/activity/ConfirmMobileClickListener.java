/*
 * On a click in AddMobileActivity_, opens a dialog that shows the typed phone number for
 * confirmation. Accepting it hands control to ConfirmMobileCallback, which checks the number and
 * sends it.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class ConfirmMobileClickListener implements View.OnClickListener {
   final AddMobileActivity_ activity;

   ConfirmMobileClickListener(AddMobileActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PhoneOnlySignUpBase base = this.activity;
      // The number is read at click time, so the dialog shows the field's contents as they are at
      // that moment.
      com.afollestad.materialdialogs.MaterialDialog.Builder builder = (new com.afollestad.materialdialogs.MaterialDialog.Builder(base)).title("确认你的手机号码").content(base.phoneInput.getText().toString()).positiveText("确认").negativeText("取消");
      ConfirmMobileCallback callback = new ConfirmMobileCallback(base);
      builder.callback(callback).show();
   }
}
