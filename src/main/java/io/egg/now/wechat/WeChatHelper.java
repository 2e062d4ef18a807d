/*
 * Static helpers that send requests to WeChat through its SDK: a login authorization request for
 * the user info scope, and an image share. shareBitmap runs only if checkWXSupport passes. It then
 * watermarks the bitmap, compresses it to JPEG under a size cap, builds a thumbnail with
 * createThumbData and sends both to the caller's scene. The WeChat API instance for sharing comes
 * from the caller, while sendAuthRequest creates its own. createThumbData leaves its final quality
 * in the shared static thumbQuality.
 */
package io.egg.now.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.Toast;

import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import io.egg.now.R;
import io.egg.now.util.BitmapUtils;
import io.egg.now.util.Logger;

import java.io.ByteArrayOutputStream;

/**
 * Helper for wechat share
 */
public final class WeChatHelper {
	/**
	 * Overwritten by each createThumbData call; after a call it holds 80 if the first compress
	 * fit, otherwise 10 less than the quality last used.
	 */
	static int thumbQuality;
    private static Context appContext = null;

    /**
     * check if wxapp is support
     */
    public static boolean checkWXSupport(Context ctx, final IWXAPI api) {
        // A result of 0 means no usable WeChat app. A nonzero level below
        // Build.TIMELINE_SUPPORTED_SDK_INT also fails. Each failing case shows its own long toast.
        int wxSdkVersion = api.getWXAppSupportAPI();
        boolean isInstall = true;
        if (wxSdkVersion == 0) {
            Toast.makeText(ctx, " 请先安装微信！", Toast.LENGTH_LONG).show();
            isInstall = false;
        } else if (wxSdkVersion < Build.TIMELINE_SUPPORTED_SDK_INT) {
            Toast.makeText(ctx, " 版本过低，请先更新微信！", Toast.LENGTH_LONG).show();
            isInstall = false;
        }

        return isInstall;
    }

    /**
     * send authentication request to wechat for user info
     */
    public static void sendAuthRequest(Context context) {
        // Unlike checkWXSupport, this only rejects a support level of 0; it does not check the
        // timeline minimum.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        boolean isInstall = true;
        if (api.getWXAppSupportAPI() == 0) {
            Toast.makeText(context, " 请先安装微信！", Toast.LENGTH_LONG).show();
            isInstall = false;
        }

        if (isInstall) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "io.egg.now";

            api.sendReq(req);
        }
    }

    /**
     * share a given bitmap to wechat
     */
    public static void shareBitmap(final IWXAPI api, Context context, Bitmap bmp,
                                   int scene) {
        if (checkWXSupport(context, api)) {
            Bitmap watermark = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.watermark);
            // bmp is reassigned here, so both the full image and the thumbnail are built from the
            // watermarked bitmap.
            bmp = BitmapUtils.addWatermark(bmp, watermark);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            //设置 JPG 的压缩质量
            int quality = 80;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            //若大于 220kb，则降低压缩质量后再次压缩
            while (byteArrayOutputStream.size() / 1024 > 220) {
                quality -= 10;
                // Without the reset, each new JPEG would be appended after the old bytes and the
                // size would only grow.
                byteArrayOutputStream.reset(); //清空 byteArrayOutputStream
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            }
            Logger.info("newBitmap size " + byteArrayOutputStream.size());

            WXImageObject imageObject = new WXImageObject(byteArrayOutputStream.toByteArray());

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.thumbData = createThumbData(bmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The millisecond timestamp gives each share its own transaction string.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }
    }

    /**
     * scale a given bitmap to a 150px wide JPEG thumbnail of at most 32kb
     */
    private static byte[] createThumbData(Bitmap src) {
        // A null source yields null thumb data for the message.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();

        // hold the thumb size
        int THUMB_SIZE = 150;
        float newWidth = THUMB_SIZE;
        // The scale comes from the width alone and is applied to both axes, so the aspect ratio is
        // kept. For example, 600x400 gives a scale of 0.25 and a 150x100 thumbnail. Sources
        // narrower than 150 are scaled up.
        float scale = newWidth / width;
        // matrix for image scale
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(src, 0, 0, width, height, matrix,
                true);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        //设置 JPG 的压缩质量
        int quality = 80;
        result.compress(Bitmap.CompressFormat.JPEG, quality, output);
        //若大于 32kb ,则降低压缩质量后再次压缩.
        while (output.size() > 32 * 1024) {
            output.reset(); //清空 output
            result.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
        }
        thumbQuality = quality;
        return output.toByteArray();
    }
}
