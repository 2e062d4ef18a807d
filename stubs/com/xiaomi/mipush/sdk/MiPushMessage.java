package com.xiaomi.mipush.sdk;

/**
 * Stands in for Xiaomi MiPush's MiPushMessage: a pass-through message and its text.
 */
public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
