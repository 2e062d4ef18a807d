/*
 * Draws the bitmap stretched over its bounds, plain until mPaint carries mBitmapShader, then
 * rounded by mCornerRadius; the intrinsic size is the raw bitmap size, unscaled for density.
 */
package android.support.v4.graphics.drawable;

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
 * Stands in for support-v4's RoundedBitmapDrawable: draws a bitmap stretched over its bounds, with
 * corners of radius mCornerRadius once mPaint carries mBitmapShader. The fields and
 * isGreaterThanZero are private in the library and open here, as the callers use them.
 */
public class RoundedBitmapDrawable extends Drawable {
    public final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    public final BitmapShader mBitmapShader;
    public float mCornerRadius;
    private final Bitmap bitmap;

    RoundedBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    public static boolean isGreaterThanZero(float value) {
        return value > 0;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        if (mPaint.getShader() == null) {
            canvas.drawBitmap(bitmap, null, bounds, mPaint);
        } else {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
            mBitmapShader.setLocalMatrix(matrix);
            canvas.drawRoundRect(bounds, mCornerRadius, mCornerRadius, mPaint);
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
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
