package com.tencent.mm.sdk.modelmsg;

/**
 * Stands in for the WeChat SDK's WXImageObject: a shared image as encoded bytes.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;

    public WXImageObject(byte[] imageData) {
        this.imageData = imageData;
    }
}
