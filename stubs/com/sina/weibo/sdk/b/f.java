package com.sina.weibo.sdk.b;

import android.util.Log;

/**
 * Stands in for the Weibo SDK's LogUtil (obfuscated utils.f).
 */
public final class f {
    /** e */
    public static void c(String tag, String msg) {
        Log.e(tag, msg);
    }
}
