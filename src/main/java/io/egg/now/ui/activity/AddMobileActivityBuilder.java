/*
 * Builds an intent that starts AddMobileActivity_ and sets its two string extras through chained
 * calls, each returning the builder.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class AddMobileActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<AddMobileActivityBuilder> {

    public AddMobileActivityBuilder(Context context) {
        super(context, AddMobileActivity_.class);
    }

    public final AddMobileActivityBuilder provider(String value) {
        // The value goes under the extra key "scope", so the started activity has to read it by
        // that key.
        return super.extra("scope", value);
    }

    public final AddMobileActivityBuilder token(String value) {
        return super.extra("token", value);
    }
}
