/*
 * Builds an intent that starts CountryListActivity_ and sets only the target class, with no
 * extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class CountryListActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<CountryListActivityBuilder> {

    public CountryListActivityBuilder(Context context) {
        super(context, CountryListActivity_.class);
    }
}
