package com.lorentzos.flingswipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Stands in for Swipecards' SwipeFlingAdapterView: shows the adapter's first item as the top card.
 * The card follows a horizontal drag; let go past a quarter of the width it is flung, which asks
 * the fling listener to remove it, and a tap goes to the click listener.
 */
public class SwipeFlingAdapterView extends FrameLayout {
    private final int touchSlop;
    private Adapter adapter;
    private onFlingListener flingListener;
    private OnItemClickListener clickListener;
    private float downX, downY;

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showTopCard();
            }
        });
        showTopCard();
    }

    public void setFlingListener(onFlingListener listener) {
        flingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    private void showTopCard() {
        removeAllViews();
        if (adapter.getCount() > 0) {
            // Only the first item is ever made a card, while the library stacks several of the
            // adapter's items.
            addView(adapter.getView(0, null, this));
        }
    }

    /** Takes the touches from the card's own views once they turn into a horizontal drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        View card = getChildAt(0);
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                card.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                card.setTranslationX(0);
                // Here the card snaps back before the listener is told, with no fly-off animation,
                // and the library's onLeftCardExit and onRightCardExit are never called.
                if (Math.abs(dx) > getWidth() / 4f) {
                    flingListener.removeFirstObjectInAdapter();
                } else if (Math.abs(dx) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    clickListener.onItemClicked();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                card.setTranslationX(0);
                break;
        }
        return true;
    }

    /** The fling listener, with the one method the callers implement. */
    public interface onFlingListener {
        /** the top card was flung away */
        void removeFirstObjectInAdapter();
    }

    /** The item click listener; the library passes the position and item, the callers here take none. */
    public interface OnItemClickListener {
        /** the top card was tapped */
        void onItemClicked();
    }
}
