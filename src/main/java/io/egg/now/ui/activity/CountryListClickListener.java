/*
 * On a click in AddMobileActivity_, opens the country list, where a picked country's code is saved
 * to preferences.
 */
package io.egg.now.ui.activity;

import android.view.View;

final class CountryListClickListener implements View.OnClickListener {
   final AddMobileActivity_ activity;

   CountryListClickListener(AddMobileActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      CountryListActivity_.createBuilder(this.activity).start();
   }
}
