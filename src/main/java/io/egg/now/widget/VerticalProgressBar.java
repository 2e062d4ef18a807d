package io.egg.now.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import io.egg.now.R;

/**
 * A progress bar that fills from the bottom up. The layout gives android:progressDrawable,
 * android:max and android:progress; the drawable is shown up to the share progress is of max.
 */
public class VerticalProgressBar extends View {

    private int progress;
    private int max;
    private Drawable progressDrawable;
    // the last runnable that ran, kept for the next update from another thread
    ProgressRunnable refreshProgressRunnable;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar);
        max = ta.getInt(R.styleable.VerticalProgressBar_android_max, 100);
        progress = ta.getInt(R.styleable.VerticalProgressBar_android_progress, 0);
        final Drawable drawable = ta.getDrawable(R.styleable.VerticalProgressBar_android_progressDrawable);
        if (drawable != null) {
            // the clip keeps the bottom part of the drawable, level 10000 being all of it
            progressDrawable = new ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        }
        ta.recycle();

        refreshProgress(progress, max);
    }

    /**
     * Sets the progress, held between 0 and max. Off the UI thread the bar is redrawn through a
     * posted ProgressRunnable.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));

        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshProgress(this.progress, max);
        } else {
            ProgressRunnable r = refreshProgressRunnable;
            if (r != null) {
                refreshProgressRunnable = null;
                r.progress = this.progress;
                r.max = max;
            } else {
                r = new ProgressRunnable(this, this.progress, max);
            }
            post(r);
        }
    }

    /**
     * Shows the given progress; called on the UI thread.
     */
    void refreshProgress(int progress, int max) {
        if (progressDrawable != null) {
            progressDrawable.setLevel(max > 0 ? (int) (10000L * progress / max) : 0);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (progressDrawable != null) {
            progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(),
                    w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressDrawable != null) {
            progressDrawable.draw(canvas);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.progress = progress;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setProgress(ss.progress);
    }

    /**
     * The progress kept across a configuration change.
     */
    static class SavedState extends BaseSavedState {
        int progress;

        SavedState(Parcelable superState) {
            super(superState);
        }

        // SavedStateCreator passes a 0 byte; only the parcel is read
        SavedState(Parcel in, byte unused) {
            super(in);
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
