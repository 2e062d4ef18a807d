/*
 * Writes a bitmap into the device's shared image store through MediaStore, titled "Now" with no
 * description.
 */
package io.egg.now.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves pictures to the device's album.
 */
public final class ShareHelper {

    public static void saveToAlbum(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Now", null);
    }
}
