package com.sina.weibo.sdk.api;

/**
 * Stands in for the Weibo SDK's ImageObject: the image of a share as encoded bytes.
 */
public class ImageObject {
    public byte[] imageData;
}
