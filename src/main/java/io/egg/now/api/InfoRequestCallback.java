/*
 * Forwards a GenericInfo response to the InfoRequest's callback as (info, null) after the base
 * handling. API errors are forwarded as (null, error). Nothing is reported if that callback is
 * null.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.ApiError;
import io.egg.now.model.GenericInfo;

public final class InfoRequestCallback extends ProgressCallback {

    final InfoRequest request;

    public InfoRequestCallback(InfoRequest request, Context context) {
        super(context);
        this.request = request;
    }

    @Override public final void onSuccess(Object data) {
        GenericInfo info = (GenericInfo) data;
        super.onSuccess(info);

        if (request.callback != null) {
            request.callback.onResult(info, null);
        }
    }

    @Override public final void onApiError(ApiError e) {
        super.onApiError(e);

        if (request.callback != null) {
            request.callback.onResult(null, e);
        }
    }
}
