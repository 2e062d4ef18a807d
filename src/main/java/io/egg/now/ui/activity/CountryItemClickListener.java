/*
 * Saves the country picked in the country list to the default shared preferences and closes the
 * list.
 */
package io.egg.now.ui.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import io.egg.now.R;
import io.egg.now.model.Country;

final class CountryItemClickListener implements AdapterView.OnItemClickListener {
   final CountryListActivity_ activity;

   CountryItemClickListener(CountryListActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The cast assumes the adapter holds Country items, and only the country's code is kept.
      String code = ((Country)parent.getAdapter().getItem(position)).getCode();
      String key = this.activity.getString(R.string.pref_key_country_code);
      // commit writes the value synchronously, so the preference is stored before the activity
      // finishes.
      PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putString(key, code).commit();
      this.activity.finish();
   }
}
