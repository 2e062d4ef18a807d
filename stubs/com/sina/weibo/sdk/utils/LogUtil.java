package com.sina.weibo.sdk.utils;

import android.util.Log;

/**
 * Stands in for the Weibo SDK's LogUtil.
 */
public final class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
