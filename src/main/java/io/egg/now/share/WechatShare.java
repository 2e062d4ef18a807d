/*
 * Shares a bitmap to a WeChat chat or to the timeline through WeChatHelper. Each share builds a
 * fresh API object and records its target in the static scene field.
 */
package io.egg.now.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.egg.now.wechat.WeChatHelper;

public final class WechatShare {
    private static IWXAPI wxApi;
    /**
     * Last share target: 1 for session, 2 for timeline
     */
    public static int scene;

    /**
     * Replaces wxApi on every call, so it holds the API from the most recent share.
     */
    public static IWXAPI createApi(final Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return wxApi;
    }

    public static void shareToSession(final Context context, final Bitmap bitmap) {
        // Set before sharing so scene already reflects this target while the share runs.
        scene = 1;
        WeChatHelper.shareBitmap(createApi(context), context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToTimeline(final Context context, final Bitmap bitmap) {
        scene = 2;
        WeChatHelper.shareBitmap(createApi(context), context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

}
