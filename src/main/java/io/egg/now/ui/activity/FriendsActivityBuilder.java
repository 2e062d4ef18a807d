package io.egg.now.ui.activity;

import android.content.Context;

/**
 * Builder for FriendsActivity_; it carries no extras.
 */
public final class FriendsActivityBuilder
        extends b.a.a.a.a_2<FriendsActivityBuilder>
{

    public FriendsActivityBuilder(Context context) {
        super(context, FriendsActivity_.class);
    }
}
