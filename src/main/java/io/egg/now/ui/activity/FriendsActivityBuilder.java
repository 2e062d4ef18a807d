/*
 * Builds the Intent that opens FriendsActivity_ with no extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class FriendsActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<FriendsActivityBuilder>
{

    public FriendsActivityBuilder(Context context) {
        super(context, FriendsActivity_.class);
    }
}
