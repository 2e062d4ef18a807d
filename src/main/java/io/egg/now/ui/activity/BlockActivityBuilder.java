/*
 * Builds an intent that starts BlockActivity_ and sets only the target class, with no extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class BlockActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<BlockActivityBuilder> {

    public BlockActivityBuilder(Context context) {
        super(context, BlockActivity_.class);
    }
}
