package com.tencent.mm.sdk.modelmsg;

/**
 * Stands in for the WeChat SDK's WXMediaMessage: the shared object and its thumbnail.
 */
public class WXMediaMessage {
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;
}
