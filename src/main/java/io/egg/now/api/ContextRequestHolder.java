/*
 * Holds a context and a SpiceManager in public fields on a BaseRequest, so callbacks such as
 * InfoRequestHolderCallback can reach them later.
 */
package io.egg.now.api;

import android.content.Context;

public final class ContextRequestHolder extends BaseRequest {

    public com.octo.android.robospice.SpiceManager client;
    public Context context;

    public ContextRequestHolder(Context context, com.octo.android.robospice.SpiceManager client) {
        this.context = context;
        this.client = client;
    }
}
