/*
 * Builds the Intent that opens FindPasswordActivity_; it adds no extras of its own.
 */
package io.egg.now.ui.activity;

import android.content.Context;

public final class FindPasswordActivityBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<FindPasswordActivityBuilder>
{


    public FindPasswordActivityBuilder(Context context) {
        super(context, FindPasswordActivity_.class);
    }
}
