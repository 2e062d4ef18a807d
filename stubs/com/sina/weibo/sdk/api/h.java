package com.sina.weibo.sdk.api;

/**
 * Stands in for the Weibo SDK's WeiboMultiMessage (obfuscated h).
 */
public class h {
    /** textObject */
    public TextObject a;
    /** imageObject */
    public ImageObject b;
}
