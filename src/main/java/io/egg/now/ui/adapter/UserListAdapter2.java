package io.egg.now.ui.adapter;

import android.content.Context;

/**
 * Only built through create(), which fills the inherited context that getView uses.
 */
public final class UserListAdapter2 extends UserAdapter {

    private Context context3;

    private UserListAdapter2(Context context) {
        this.context3 = context;
        this.context = context3;
    }

    public static UserListAdapter2 create(Context context) {
        return new UserListAdapter2(context);
    }

}
