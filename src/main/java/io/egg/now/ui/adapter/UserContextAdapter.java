package io.egg.now.ui.adapter;

import android.content.Context;

/**
 * Only built through create(), which fills the inherited context that getView uses.
 */
public final class UserContextAdapter extends UserAdapter {

    private Context context3;

    private UserContextAdapter(Context context) {
        this.context3 = context;
        this.context = context3;
    }

    public static UserContextAdapter create(Context context) {
        return new UserContextAdapter(context);
    }

}
