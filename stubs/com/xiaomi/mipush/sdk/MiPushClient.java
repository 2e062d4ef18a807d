package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stands in for Xiaomi MiPush's MiPushClient: there is no push service here, so registering does
 * nothing.
 */
public final class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
