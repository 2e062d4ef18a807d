package com.sina.weibo.sdk.api;

/**
 * Stands in for the Weibo SDK's WeiboMultiMessage.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
