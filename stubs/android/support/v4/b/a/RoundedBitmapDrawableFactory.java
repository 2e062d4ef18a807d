package android.support.v4.b.a;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Stands in for support-v4's RoundedBitmapDrawableFactory (graphics.drawable, obfuscated b.a).
 */
public final class RoundedBitmapDrawableFactory {
    public static RoundedBitmapDrawable create(Resources res, Bitmap bitmap) {
        return new RoundedBitmapDrawable(bitmap);
    }
}
