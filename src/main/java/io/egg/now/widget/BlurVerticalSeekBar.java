/*
 * Vertical seek bar that changes its thumb drawable with progress. It shows a minimum blur thumb
 * at 5 or below, a maximum one at 95 or above, and the plain blur thumb in between. After each
 * swap it calls onSizeChanged with the current size and zeros for the old size.
 */
package io.egg.now.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.egg.now.R;

public class BlurVerticalSeekBar extends VerticalSeekBar {

    public BlurVerticalSeekBar(Context context) {
        super(context);
    }

    public BlurVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BlurVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);

        if (progress <= 5) {
            setThumb(getResources().getDrawable(R.drawable.slider_thumb_blur_minimum));
        } else if (progress >= 95) {
            setThumb(getResources().getDrawable(R.drawable.slider_thumb_blur_maximum));
        } else {
            setThumb(getResources().getDrawable(R.drawable.slider_thumb_blur));
        }
        // The size hook runs again after the thumb change, so the newly set drawable is handled
        // with the current dimensions.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
