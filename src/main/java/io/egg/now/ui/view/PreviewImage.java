/*
 * ImageView that scales its picture to fill its bounds, cropping any overflow, and stores the
 * screen density when it is built.
 */
package io.egg.now.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PreviewImage extends ImageView {
    private float density;

    public PreviewImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // A density under 0.01 is stored as 1.0, so the field is never close to zero.
        if (density < 0.01) {
            density = 1.0f;
        }
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }


}
