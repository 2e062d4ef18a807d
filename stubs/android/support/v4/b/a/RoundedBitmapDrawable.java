package android.support.v4.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Stands in for support-v4's RoundedBitmapDrawable (graphics.drawable, obfuscated b.a): draws a
 * bitmap stretched over its bounds, with corners of radius d once the paint b carries the bitmap
 * shader c.
 */
public class RoundedBitmapDrawable extends Drawable {
    /** paint */
    public final Paint b = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    /** bitmap shader */
    public final BitmapShader c;
    /** corner radius */
    public float d;
    private final Bitmap bitmap;

    RoundedBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        c = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    /** isGreaterThanZero */
    public static boolean a(float value) {
        return value > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        if (b.getShader() == null) {
            canvas.drawBitmap(bitmap, null, bounds, b);
        } else {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
            c.setLocalMatrix(matrix);
            canvas.drawRoundRect(bounds, d, d, b);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        b.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        b.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
