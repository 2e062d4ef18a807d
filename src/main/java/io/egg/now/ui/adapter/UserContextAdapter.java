/*
 * Builds a UserAdapter bound to a caller-supplied Context; the private constructor stores that
 * context in its own field and then copies it into the inherited one.
 */
package io.egg.now.ui.adapter;

import android.content.Context;

/**
 * Only built through create(), which fills the inherited context that getView uses.
 */
public final class UserContextAdapter extends UserAdapter {

    private Context appContext;

    private UserContextAdapter(Context context) {
        this.appContext = context;
        this.context = appContext;
    }

    public static UserContextAdapter create(Context context) {
        return new UserContextAdapter(context);
    }

}
