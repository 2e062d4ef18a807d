/*
 * Completes a file publish started by MediaPublisher.publishFile. After the base handling, it
 * passes the returned object to the publisher's callback as (object, null). There is no error
 * override, so API errors get only the base handling.
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.AbstractJsonObject;

final class PublishCallback extends ProgressCallback {

    final MediaPublisher publisher;

    PublishCallback(MediaPublisher publisher, Context context) {
        super(context);
        this.publisher = publisher;
    }

    @Override public final void onSuccess(Object data) {
        AbstractJsonObject object = (AbstractJsonObject) data;
        super.onSuccess(object);

        if (publisher.callback != null) {
            publisher.callback.onResult(object, null);
        }
    }
}
