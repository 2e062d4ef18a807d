/*
 * Maps a style number to a colour and builds two things from it: a screen-wide square bitmap
 * filled with the colour, and a colour filter. Each call makes a new TextStyle. Every method takes
 * a context, but only getBackground reads it.
 */
package io.egg.now.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * The eleven colour styles a text card (editor mode 1) cycles through. Each style is one plain
 * background colour; style 0 is white.
 */
public final class TextHelper {

    private static final int[] BACKGROUND_COLORS = new int[]{
            0xFFFFFFFF, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A, 0xFF009688,
            0xFF03A9F4, 0xFF3F51B5, 0xFF9C27B0, 0xFF795548, 0xFF212121};

    public static final class TextStyle {
        public int bgColor;
    }

    public static TextStyle getStyle(Context context, int style) {
        TextStyle textStyle = new TextStyle();
        // style must be 0 to 10; any other value throws ArrayIndexOutOfBoundsException.
        textStyle.bgColor = BACKGROUND_COLORS[style];
        return textStyle;
    }

    /**
     * A square as wide as the screen, filled with the style's colour.
     */
    public static Bitmap getBackground(Context context, int style) {
        // Uses the screen width for both sides, so the card is square in portrait and landscape
        // alike.
        int size = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(getStyle(context, style).bgColor);
        return bitmap;
    }

    /**
     * Paints whatever it is applied to in the style's colour.
     */
    public static ColorFilter buildFilter(Context context, int style) {
        // SRC_ATOP keeps the target's alpha and replaces its colour, so only the visible pixels
        // take the style colour.
        return new PorterDuffColorFilter(getStyle(context, style).bgColor, PorterDuff.Mode.SRC_ATOP);
    }
}
