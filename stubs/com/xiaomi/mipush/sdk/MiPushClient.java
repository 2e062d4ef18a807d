package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stands in for Xiaomi MiPush's MiPushClient: there is no push service here, so registering gives
 * the app a new registration id at once, through the same broadcast a message arrives by.
 */
public final class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        // appId and appKey are ignored; each call gives a fresh id.
        context.sendBroadcast(result.putExtra(PushMessageReceiver.EXTRA_REG_ID, UUID.randomUUID().toString()));
    }
}
