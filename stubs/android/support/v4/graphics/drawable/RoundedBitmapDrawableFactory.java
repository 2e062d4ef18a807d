/*
 * Ignores res, unlike the library.
 */
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Stands in for support-v4's RoundedBitmapDrawableFactory.
 */
public final class RoundedBitmapDrawableFactory {
    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(bitmap);
    }
}
