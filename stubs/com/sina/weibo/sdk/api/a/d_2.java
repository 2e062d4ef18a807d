package com.sina.weibo.sdk.api.a;

import android.app.Activity;

/**
 * Stands in for the Weibo SDK's IWeiboShareAPI (obfuscated api.share.d).
 */
public interface d_2 {
    /** registerApp */
    void b();

    /** isWeiboAppSupportAPI */
    boolean a();

    /** sendRequest */
    void a(Activity activity, e request);
}
