package com.tencent.mm.sdk.constants;

/**
 * Stands in for the WeChat SDK's Build constants: the first WeChat API level that can share to
 * Timeline.
 */
public final class Build {
    public static final int TIMELINE_SUPPORTED_SDK_INT = 0x21020001;
}
