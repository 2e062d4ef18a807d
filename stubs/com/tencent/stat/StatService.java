package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

/**
 * Stands in for Tencent MTA's StatService: analytics, so nothing is recorded.
 */
public final class StatService {
    public static void trackBeginPage(Context context, String page) {
    }

    public static void trackEndPage(Context context, String page) {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
    }
}
