/*
 * Makes the platform SeekBar vertical by swapping width and height when measuring and sizing, and
 * by rotating the canvas. Touch handling is replaced so the finger's height sets the progress,
 * with the top as the maximum. The listener is also kept here because this touch code must send
 * the start and stop tracking callbacks itself.
 */
package io.egg.now.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import io.egg.now.R;
import io.egg.now.util.ViewUtils;

/**
 * A vertical SeekBar.
 */
public class VerticalSeekBar extends SeekBar {
	
	private OnSeekBarChangeListener changeListener;
	
	public VerticalSeekBar(Context context) {
		super(context);
		init();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		if (!ViewUtils.hasSmartBar()) {
			// transparent progress drawable
			setProgressDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width and height are swapped so the horizontal SeekBar lays out along the view's height.
		// A bar with no width yet is skipped: the subclasses' setProgress calls this while SeekBar
		// is still being constructed, before it can lay anything out.
		if (w > 0) super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Measuring with the specs swapped and then swapping the measured sizes back makes the
		// superclass size its long axis along the view's height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas c) {
		// Rotating by -90 degrees and shifting by the height maps the horizontal drawing onto the
		// vertical view, with the bar's start at the bottom.
		c.rotate(-90);

		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!isEnabled()) {
			return false;
		}

		int max = getMax();
		// Touch Y is inverted into progress: with max 100 and height 400, a touch at y 100 gives
		// 100 - 25 = 75. Touches outside the view produce values outside 0..max, which are passed
		// to setProgress as they are.
		int prog = max - (int) (max * event.getY() / getHeight());

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setProgress(prog);

			if (this.changeListener != null) {
				this.changeListener.onStartTrackingTouch(this);
			}
			// Keeps parent views from taking over the gesture while dragging; ACTION_UP allows
			// interception again.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;

		case MotionEvent.ACTION_MOVE:
			setProgress(prog);
			break;

		case MotionEvent.ACTION_UP:
			setProgress(prog);

			if (this.changeListener != null) {
				this.changeListener.onStopTrackingTouch(this);
			}
			getParent().requestDisallowInterceptTouchEvent(false);
			break;

		case MotionEvent.ACTION_CANCEL:
			if (this.changeListener != null) {
				this.changeListener.onStopTrackingTouch(this);
			}
			break;
		}

		return true;
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		this.changeListener = l;
		super.setOnSeekBarChangeListener(l);
	}

}
