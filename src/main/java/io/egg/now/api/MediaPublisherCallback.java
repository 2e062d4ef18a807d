package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.GenericInfo;

/**
 * Adds no behavior beyond the ProgressCallback base for GenericInfo responses and only keeps the
 * MediaPublisher it was built with.
 */
public final class MediaPublisherCallback extends ProgressCallback<GenericInfo> {

    final MediaPublisher publisher;

    public MediaPublisherCallback(MediaPublisher publisher, Context context) {
        super(context);
        this.publisher = publisher;
    }
}
