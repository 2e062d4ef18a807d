/*
 * Posts text plus a watermarked JPEG to Weibo through a static share API. register must run before
 * isSupported or shareWithImage, because weiboApi starts null and both methods use it directly.
 * shareWithImage stamps the watermark, adds a fixed suffix to the text, compresses the image at
 * JPEG quality 85 into the message, and sends it with a timestamp as the transaction id.
 */
package io.egg.now.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareAPIImpl;
import com.sina.weibo.sdk.utils.LogUtil;

import io.egg.now.R;
import io.egg.now.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WeiboShare {
    private static IWeiboShareAPI weiboApi = null;

    /**
     * Creates and registers the API; calling it again replaces the previous instance.
     */
    public static void register(final Context context) {
        weiboApi = new WeiboShareAPIImpl(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
    }

    public static boolean isSupported() {
        return weiboApi.isWeiboAppSupportAPI();
    }

    /**
     * A compression failure is only logged, leaving imageData unset, and the request is still
     * sent.
     */
    public static void shareWithImage(final Activity activity, final String msg, final Bitmap bm) {
        Bitmap bitmap = BitmapUtils.addWatermark(bm,
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.watermark));
        WeiboMultiMessage settings = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = msg + " 发自@Now应用";
        settings.textObject = textObject;
        settings.imageObject = new ImageObject();
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            settings.imageObject.imageData = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Weibo.ImageObject", "put thumb failed");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final SendMultiMessageToWeiboRequest req = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.multiMessage = settings;
        weiboApi.sendRequest(activity, req);
    }

}
