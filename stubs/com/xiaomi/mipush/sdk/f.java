package com.xiaomi.mipush.sdk;

/**
 * Stands in for Xiaomi MiPush's MiPushMessage (obfuscated f).
 */
public class f {
    /** the message text */
    public String j;
}
