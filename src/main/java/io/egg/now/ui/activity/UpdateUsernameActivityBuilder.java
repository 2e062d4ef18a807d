/*
 * Builds an intent that starts UpdateUsernameActivity_ and sets only the target class, with no
 * extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class UpdateUsernameActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<UpdateUsernameActivityBuilder> {

    public UpdateUsernameActivityBuilder(Context context) {
        super(context, UpdateUsernameActivity_.class);
    }
}
