package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for Xiaomi MiPush's PushMessageReceiver: the app's receiver is sent ACTION_RECEIVE_MESSAGE
 * with either a registration id (from MiPushClient.registerPush) or a message text, e.g.
 * am broadcast -a com.xiaomi.mipush.RECEIVE_MESSAGE -p io.egg.now --es message hello
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REG_ID)) {
            onReceiveRegisterResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_REG_ID)));
        } else {
            MiPushMessage message = new MiPushMessage();
            message.setContent(intent.getStringExtra(EXTRA_MESSAGE));
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
