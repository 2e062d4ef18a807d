package com.sina.weibo.sdk.api;

/**
 * Stands in for the Weibo SDK's TextObject: the text of a share.
 */
public class TextObject {
    public String text;
}
