package com.sina.weibo.sdk.api.a;

import com.sina.weibo.sdk.api.h;

/**
 * Stands in for the Weibo SDK's SendMultiMessageToWeiboRequest (obfuscated api.share.e).
 */
public class e {
    /** transaction */
    public String a;
    /** multiMessage */
    public h b;
}
