/*
 * On a click in AddMobileActivity_, opens the terms and privacy page in a URL view through
 * Navigator.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.util.Navigator;

final class TermsClickListener implements View.OnClickListener {
   final AddMobileActivity_ activity;

   TermsClickListener(AddMobileActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Navigator.openUrl(this.activity, "http://messenger.example/terms-and-privacy");
   }
}
