package com.tencent.c;

import android.content.Context;

import java.util.Properties;

/**
 * Stands in for Tencent MTA's StatService (obfuscated com.tencent.stat → c.i): analytics, so
 * nothing is recorded.
 */
public final class i {
    /** trackBeginPage */
    public static void a(Context context, String page) {
    }

    /** trackEndPage */
    public static void b(Context context, String page) {
    }

    /** trackCustomKVEvent */
    public static void a(Context context, String event, Properties properties) {
    }
}
