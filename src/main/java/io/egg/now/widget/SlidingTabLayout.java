/*
 * Scroll container holding a single SlidingTabStrip, which gets one inflated tab view per
 * ViewPager page. setViewPager clears the strip, hooks an InternalPageChangeListener into the
 * pager and builds the tabs. indicatorLayoutRes, tabTitleViewId and setDistributeEvenly must be
 * set before that call, because they are read only while tabs are built. All tab clicks share one
 * TabClickListener, and scrollToTab moves the view so a given tab is in sight.
 */
package io.egg.now.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip of tabs over a ViewPager: one tab per page, titled with the adapter's page
 * title, with the selected tab underlined by SlidingTabStrip. It scrolls to keep the selected tab
 * in view. Tabs are inflated from indicatorLayoutRes; tabTitleViewId is the id of the TextView
 * inside it, or 0 when the inflated view is the TextView itself.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    public int indicatorLayoutRes;
    public int tabTitleViewId;

    /**
     * Only child of this scroll view; its children are the tabs, indexed like the pager's pages.
     */
    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    private final int titleOffset;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // The strip may be narrower than the layout; it is then stretched to fill it.
        setFillViewport(true);
        // The selected tab is kept 24dp from the left edge while scrolling.
        titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * With true, the tabs share the width equally instead of taking their own widths.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * The colorizer goes to the strip, and the strip is redrawn at once so the new colours show.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * The layout takes the pager's page change listener itself, so page events are passed on to
     * this one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    /**
     * Fills the strip from the pager's adapter, selecting the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        // Clearing first means that calling again with another pager, or with null, leaves no
        // stale tabs.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // Replaces any listener already on the pager, so other code should register through
            // setOnPageChangeListener here instead.
            viewPager.setOnPageChangeListener(new InternalPageChangeListener(this));
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        TabClickListener tabClickListener = new TabClickListener(this);
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(indicatorLayoutRes, tabStrip, false);
            // With tabTitleViewId 0 the inflated root is cast to TextView, so it must be one.
            TextView tabTitleView = (TextView) (tabTitleViewId == 0 ? tabView : tabView.findViewById(tabTitleViewId));
            if (distributeEvenly) {
                // The cast needs inflate to have produced LinearLayout params; width 0 with weight
                // 1 gives every tab an equal share of the strip.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            // Only the pager's current page starts with its tab selected.
            tabView.setSelected(i == current);
            tabStrip.addView(tabView);
        }
        // Places the indicator under the current tab with no offset.
        tabStrip.setIndicatorPosition(current, 0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Runs on every attach, so a re-attached layout scrolls back to the pager's current
            // tab.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab, moved on by positionOffset pixels, sits titleOffset from the left edge;
     * the first tab at no offset stays at the very left.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an out-of-range index leaves the scroll position unchanged.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // For example, at density 3 titleOffset is 72 px: tab 2 with left 400 at offset 0
            // scrolls to 328, while tab 0 at offset 0 scrolls to 0.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }
}
