package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;

/**
 * Stands in for the Weibo SDK's share API (obfuscated api.share.j), with no Weibo app behind it:
 * Weibo counts as installed and supported, and a request sent is kept in lastRequest.
 */
public class j implements d_2 {
    /** the last request sent through any instance */
    public static e lastRequest;

    public j(Context context, String appKey) {
    }

    @Override
    public void b() {
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void a(Activity activity, e request) {
        lastRequest = request;
    }
}
