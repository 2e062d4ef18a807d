package io.egg.now.api;

import android.content.Context;

/**
 * Holds the context and client. InfoRequestCallback reports through this object's inherited
 * callback.
 */
public final class InfoRequest2 extends BaseRequest {

    public com.octo.android.robospice.SpiceManager client;
    public Context context;

    public InfoRequest2(Context context, com.octo.android.robospice.SpiceManager client) {
        this.context = context;
        this.client = client;
    }
}
