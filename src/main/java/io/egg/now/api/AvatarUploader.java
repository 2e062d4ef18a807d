/*
 * Scales a bitmap to 256 by 256 pixels, compresses it to JPEG bytes, and sends those bytes with
 * the stored token as an avatar upload request through the SpiceManager. AvatarUploadCallback then
 * reports the returned user through this object's inherited callback field.
 */
package io.egg.now.api;

import android.content.Context;
import android.graphics.Bitmap;

import io.egg.now.request.AvatarUploadRequest;

import java.io.ByteArrayOutputStream;

public final class AvatarUploader extends BaseRequest {

    private Context context;
    private com.octo.android.robospice.SpiceManager client;

    public AvatarUploader(Context context, com.octo.android.robospice.SpiceManager client) {
        this.context = context;
        this.client = client;
    }

    public final void uploadAvatar(Bitmap avatar) {
        // Resize the avatar
        if (avatar != null) {
            avatar = Bitmap.createScaledBitmap(avatar, 256, 256, true);
        }

        // Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG quality, so the image is compressed as little as
        // possible.
        avatar.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] rawData = bos.toByteArray();

        // Make the request
        TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken(context);
        AvatarUploadRequest request = new AvatarUploadRequest(token, rawData);
        // The callback keeps this uploader so it can read its callback field when the response
        // arrives.
        client.execute(request, new AvatarUploadCallback(this, context));
    }
}
