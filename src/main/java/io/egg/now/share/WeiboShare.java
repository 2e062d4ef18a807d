package io.egg.now.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.d_2;
import com.sina.weibo.sdk.api.a.e;
import com.sina.weibo.sdk.api.a.j;
import com.sina.weibo.sdk.api.h;
import com.sina.weibo.sdk.b.f;

import io.egg.now.R;
import io.egg.now.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * register() must run before isSupported() or shareWithImage(). Until then weiboApi is null and
 * both calls throw.
 */
public final class WeiboShare {
    private static d_2 weiboApi = null;

    public static void register(final Context context) {
        weiboApi = new j(context, "YOUR_WEIBO_APP_KEY");
        weiboApi.b();
    }

    public static boolean isSupported() {
        return weiboApi.a();
    }

    public static void shareWithImage(final Activity activity, final String msg, final Bitmap bm) {
        // The watermark is drawn before compression, so the shared JPEG always carries it.
        Bitmap bitmap = BitmapUtils.addWatermark(bm,
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.watermark));
        h settings = new h();
        TextObject textObject = new TextObject();
        // A fixed suffix is appended to every message.
        textObject.g = msg + " 发自@Now应用";
        settings.a = textObject;
        settings.b = new ImageObject();
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // If encoding fails, the error is logged and the share is still sent without image
            // bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
            settings.b.g = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            f.c("Weibo.ImageObject", "put thumb failed");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final e req = new e();
        // The current time in milliseconds serves as the transaction id; two shares in the same
        // millisecond would collide.
        req.a = String.valueOf(System.currentTimeMillis());
        req.b = settings;
        weiboApi.a(activity, req);
    }

}
