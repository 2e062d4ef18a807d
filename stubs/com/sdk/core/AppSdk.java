package com.sdk.core;

import android.content.Context;

/**
 * Stands in for an unidentified vendor SDK that the app only initializes; it does nothing.
 */
public final class AppSdk {
    public static void initialize(Context context) {
    }
}
