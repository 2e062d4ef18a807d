package io.egg.now.api;

import android.content.Context;

/**
 * Holds only a context and client, exposed as public fields.
 */
public final class ContextRequestHolder extends BaseRequest {

    public com.f.a.a.c_2 client;
    public Context context;

    public ContextRequestHolder(Context context, com.f.a.a.c_2 client) {
        this.context = context;
        this.client = client;
    }
}
