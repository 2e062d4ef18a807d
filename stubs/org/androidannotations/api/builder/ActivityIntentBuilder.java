package org.androidannotations.api.builder;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stands in for AndroidAnnotations' ActivityIntentBuilder: builds an Intent for one activity
 * class, with extras and flags, and starts it. I is the concrete builder, returned for chaining.
 */
public abstract class ActivityIntentBuilder<I extends ActivityIntentBuilder<I>> {

    private final Context context;
    private final Intent intent;

    public ActivityIntentBuilder(Context context, Class<?> clazz) {
        this.context = context;
        this.intent = new Intent(context, clazz);
    }

    public I extra(String name, String value) {
        intent.putExtra(name, value);
        return self();
    }

    public I extra(String name, int value) {
        intent.putExtra(name, value);
        return self();
    }

    public I extra(String name, boolean value) {
        intent.putExtra(name, value);
        return self();
    }

    public I extra(String name, Serializable value) {
        intent.putExtra(name, value);
        return self();
    }

    public I flags(int flags) {
        intent.setFlags(flags);
        return self();
    }

    public Intent get() {
        return intent;
    }

    public void start() {
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    private I self() {
        return (I) this;
    }
}
