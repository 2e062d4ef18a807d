package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for FindPasswordActivity_; it carries no extras.
 */
public final class FindPasswordActivityBuilder
        extends b.a.a.a.a_2<FindPasswordActivityBuilder>
{


    public FindPasswordActivityBuilder(Context context) {
        super(context, FindPasswordActivity_.class);
    }
}
