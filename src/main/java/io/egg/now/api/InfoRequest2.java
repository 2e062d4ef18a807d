package io.egg.now.api;

import android.content.Context;

/**
 * Holds the context and client. InfoRequestCallback reports through this object's inherited
 * callback.
 */
public final class InfoRequest2 extends BaseRequest {

    public com.f.a.a.c_2 client;
    public Context context;

    public InfoRequest2(Context context, com.f.a.a.c_2 client) {
        this.context = context;
        this.client = client;
    }
}
