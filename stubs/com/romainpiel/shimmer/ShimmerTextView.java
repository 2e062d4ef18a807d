package com.romainpiel.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stands in for Shimmer-android's ShimmerTextView: a TextView whose text carries a white band, a
 * third of the width wide, ending at the offset its Shimmer sets (a fraction of the width).
 */
public class ShimmerTextView extends TextView {
    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setShimmerOffset(float offset) {
        float x = offset * getWidth();
        int color = getCurrentTextColor();
        getPaint().setShader(new LinearGradient(x - getWidth() / 3f, 0, x, 0,
                new int[]{color, Color.WHITE, color}, null, Shader.TileMode.CLAMP));
        invalidate();
    }
}
