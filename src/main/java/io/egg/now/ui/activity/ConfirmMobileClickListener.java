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
      // The dialog shows the phone text as it is at click time. ConfirmMobileCallback reads the
      // field again rather than using this snapshot.
      com.afollestad.materialdialogs.k builder = (new com.afollestad.materialdialogs.k(base)).a("确认你的手机号码").b(base.phoneInput.getText().toString()).c("确认").d("取消");
      ConfirmMobileCallback callback = new ConfirmMobileCallback(base);
      builder.a(callback).f();
   }
}
