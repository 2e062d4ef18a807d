/*
 * Holds a captured JPEG together with its rotation and decodes it on demand; nothing is decoded
 * until getBitmap, and each call decodes again.
 */
package io.egg.now.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * A picture the camera took: the JPEG bytes and the clockwise rotation that makes them upright.
 */
public final class PictureData {
    final byte[] jpeg;
    final int rotation;

    PictureData(byte[] jpeg, int rotation) {
        this.jpeg = jpeg;
        this.rotation = rotation;
    }

    /**
     * Decodes the JPEG and turns it upright. Returns null when the bytes are not a picture.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A rotation of 0 returns the decoded bitmap itself, with no copy.
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // For rotation 90, a 4000x3000 decode becomes a new, filtered 3000x4000 bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
