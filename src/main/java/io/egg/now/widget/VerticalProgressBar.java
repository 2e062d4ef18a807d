/*
 * Custom view that stores a progress and a max. On each draw it fills a white rectangle from the
 * bottom edge up to the progress share of its height. refreshProgress sets both values and
 * invalidates to schedule that draw, and SavedState carries progress through a Parcel.
 */
package io.egg.now.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar that fills from the bottom up.
 */
public class VerticalProgressBar extends View {

    private final Paint paint = new Paint();
    private int progress;
    private int max;
    // the last runnable that ran, kept for the next update from another thread
    ProgressRunnable refreshProgressRunnable;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    /**
     * Shows the given progress; called on the UI thread.
     */
    void refreshProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of 0 or below draws nothing, which also avoids dividing by zero.
        if (max > 0) {
            // Height is widened to long before multiplying so the product cannot overflow an int.
            // For example, height 400, progress 30 and max 120 give a top of 400 - 100 = 300,
            // filling the lowest 100 pixels.
            canvas.drawRect(0, getHeight() - (long) getHeight() * progress / max, getWidth(), getHeight(), paint);
        }
    }

    /**
     * The progress kept across a configuration change.
     */
    static class SavedState extends BaseSavedState {
        int progress;

        SavedState(Parcel in) {
            super(in);
            // Reads must follow the order writeToParcel writes in: superclass state first, then
            // progress.
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
    }
}
