package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for AndroidSlidingUpPanel's SlidingUpPanelLayout: the first child is the main content,
 * the second the panel, shown over it when expanded and hidden when collapsed (its place comes
 * from its layout_gravity).
 */
public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED }

    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setPanelState(panelState);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        panelState = state;
        // No slide and no collapsed strip: the library animates and keeps the panel height
        // showing.
        getChildAt(1).setVisibility(state == PanelState.EXPANDED ? VISIBLE : GONE);
    }
}
