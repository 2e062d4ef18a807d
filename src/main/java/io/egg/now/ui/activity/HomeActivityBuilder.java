package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for HomeActivity_; it carries no extras.
 */
public final class HomeActivityBuilder
        extends b.a.a.a.a_2<HomeActivityBuilder>
{

    public HomeActivityBuilder(Context context) {
        super(context, HomeActivity_.class);
    }
}
