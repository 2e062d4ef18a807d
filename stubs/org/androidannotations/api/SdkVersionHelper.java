package org.androidannotations.api;

import android.os.Build;

/**
 * Stands in for AndroidAnnotations' SdkVersionHelper: the SDK level the app runs on.
 */
public class SdkVersionHelper {

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
