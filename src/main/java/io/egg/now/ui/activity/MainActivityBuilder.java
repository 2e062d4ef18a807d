/*
 * Builds intents that start MainActivity_: the constructor hands the context and that activity
 * class to the library's ActivityIntentBuilder.
 */
package io.egg.now.ui.activity;

import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builder for MainActivity_. Senders add the "toastText" extra to the intent it gives.
 */
public final class MainActivityBuilder extends ActivityIntentBuilder<MainActivityBuilder> {

    public MainActivityBuilder(Context context) {
        super(context, MainActivity_.class);
    }
}
