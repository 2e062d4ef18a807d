/*
 * Builds the Intent that opens HomeActivity_ with no extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class HomeActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<HomeActivityBuilder>
{

    public HomeActivityBuilder(Context context) {
        super(context, HomeActivity_.class);
    }
}
