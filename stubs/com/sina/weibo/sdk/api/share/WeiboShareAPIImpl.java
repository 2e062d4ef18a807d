package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

/**
 * Stands in for the Weibo SDK's share API implementation, with no Weibo app behind it: Weibo
 * counts as installed and supported, and a request sent is kept in lastRequest.
 */
public class WeiboShareAPIImpl implements IWeiboShareAPI {
    /** the last request sent through any instance */
    public static SendMultiMessageToWeiboRequest lastRequest;

    public WeiboShareAPIImpl(Context context, String appKey) {
    }

    @Override
    public void registerApp() {
    }

    @Override
    public boolean isWeiboAppSupportAPI() {
        return true;
    }

    @Override
    public void sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        // The request goes no further, so Weibo never answers it.
        lastRequest = request;
    }
}
