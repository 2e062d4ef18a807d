/*
 * A horizontal LinearLayout that holds the tab views and draws, beneath them, a colored selection
 * indicator and a full-width bottom border. setIndicatorPosition stores the selected tab and the
 * fraction scrolled toward the next one, then invalidates. onDraw reads those two values to place
 * and tint the indicator. Colors come from the assigned tabColorizer, or from a one-color default
 * colorizer when none is set.
 */
package io.egg.now.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

final class SlidingTabStrip extends LinearLayout {
    TabColorizer tabColorizer;
    private final Paint bottomBorderPaint;
    private final Paint selectedIndicatorPaint;
    private final int selectedIndicatorThickness;
    private final int defaultBorderColor;
    private int selectedPosition;
    private float selectionOffset;
    final SimpleTabColorizer defaultColorizer;
    private final int bottomBorderThickness;

    SlidingTabStrip(final Context context) {
        this(context, null);
    }

    private SlidingTabStrip(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw by default, so clearing this flag is what lets the indicator
        // and the border be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        final TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        // The border is the theme foreground color at alpha 38 out of 255, about 15% opacity.
        this.defaultBorderColor = Color.argb(38, Color.red(themeForegroundColor), Color.green(themeForegroundColor),
                Color.blue(themeForegroundColor));

        this.defaultColorizer = new SimpleTabColorizer();
        this.defaultColorizer.indicatorColors = new int[]{-13388315};

        // This evaluates to 0 at any density, so the border rectangle drawn in onDraw has no
        // height.
        this.bottomBorderThickness = (int) (0.0f * density);
        (this.bottomBorderPaint = new Paint()).setColor(this.defaultBorderColor);

        // The indicator is 3 dp tall, converted to pixels; at density 2.0 this is 6 px.
        this.selectedIndicatorThickness = (int) (3.0f * density);
        this.selectedIndicatorPaint = new Paint();
    }




    final void setIndicatorPosition(final int position, final float offset) {
        this.selectedPosition = position;
        this.selectionOffset = offset;
        this.invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        final int height = this.getHeight();

        final int childCount = this.getChildCount();

        final TabColorizer customTabColorizer = this.tabColorizer != null ? this.tabColorizer
                : this.defaultColorizer;

        if (childCount > 0) {
            final View selectedTitle = this
                    .getChildAt(this.selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = customTabColorizer.getIndicatorColor(this.selectedPosition);

            // Color and bounds are blended only while moving toward an existing next tab. On the
            // last tab, or at offset 0, the current tab's values are used as they are.
            if (this.selectionOffset > 0.0f && this.selectedPosition < this.getChildCount() - 1) {
                final int indicatorColor = customTabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != indicatorColor) {
                    final float selectionOffset = this.selectionOffset;
                    final float n = 1.0f - selectionOffset;
                    // Each RGB channel is blended linearly by the offset, and Color.rgb makes the
                    // result opaque. A red of 200 moving to 100 at offset 0.25 gives 200*0.75 +
                    // 100*0.25 = 175.
                    color = Color.rgb((int) (Color.red(indicatorColor) * selectionOffset + Color.red(color) * n),
                            (int) (Color.green(indicatorColor) * selectionOffset + Color.green(color) * n),
                            (int) (Color.blue(indicatorColor) * selectionOffset + Color.blue(color)
                                    * n));
                }
                final View nextTitle = this.getChildAt(this.selectedPosition + 1);
                // Both edges slide linearly toward the next tab's edges; a left of 100 and a next
                // left of 300 at offset 0.5 gives 200.
                left = (int) (this.selectionOffset * nextTitle.getLeft() + (1.0f - this.selectionOffset)
                        * left);
                right = (int) (this.selectionOffset * nextTitle.getRight() + (1.0f - this.selectionOffset)
                        * right);
            }
            this.selectedIndicatorPaint.setColor(color);

            // The indicator fills the bottom selectedIndicatorThickness pixels of the strip, from
            // the blended left edge to the blended right edge.
            canvas.drawRect(left, height - this.selectedIndicatorThickness, right, height,
                    this.selectedIndicatorPaint);
        }

        canvas.drawRect(0.0f, height - this.bottomBorderThickness, this.getWidth(), height,
                this.bottomBorderPaint);


    }
}
