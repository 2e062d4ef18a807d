package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.GenericInfo;

/**
 * Adds no behavior beyond the ProgressCallback base for GenericInfo responses and only keeps the
 * ContextRequestHolder it was built with.
 */
public final class InfoRequestHolderCallback extends ProgressCallback<GenericInfo> {

    final ContextRequestHolder holder;

    public InfoRequestHolderCallback(ContextRequestHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }
}
