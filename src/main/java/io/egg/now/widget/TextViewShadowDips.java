/*
 * TextView built from XML attributes that turns the TextViewShadowDips offsets, radius and color
 * into a text shadow. It uses the same rule as EditTextViewShadowDips: a color of 0 clears the
 * paint's shadow layer instead of setting one.
 */
package io.egg.now.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import io.egg.now.R;

/**
 * TextView with shadow dips
 */
public class TextViewShadowDips extends TextView {

    public TextViewShadowDips(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewShadowDips);

        // Each attribute defaults to 0 when unset.
        float dx = ta.getDimension(R.styleable.TextViewShadowDips_shadowDx, 0);
        float dy = ta.getDimension(R.styleable.TextViewShadowDips_shadowDy, 0);
        float radius = ta.getDimension(R.styleable.TextViewShadowDips_shadowRadius, 0);
        int color = ta.getColor(R.styleable.TextViewShadowDips_shadowColor, 0);

        // Zero means fully transparent, so nonzero offsets or radius alone never produce a shadow.
        if (color != 0) {
            setShadowLayer(dx, dy, radius, color);
        } else {
            getPaint().clearShadowLayer();
        }

        // Returns the shared attribute array once all four values have been read; reading from it
        // afterwards is not allowed.
        ta.recycle();
    }
}
