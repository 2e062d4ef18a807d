package com.sina.weibo.sdk.api.share;

import android.app.Activity;

/**
 * Stands in for the Weibo SDK's IWeiboShareAPI.
 */
public interface IWeiboShareAPI {
    void registerApp();

    boolean isWeiboAppSupportAPI();

    void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
