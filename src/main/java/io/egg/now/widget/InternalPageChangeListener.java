/*
 * Mirrors a ViewPager's paging on the tab strip of a SlidingTabLayout. Scroll progress moves the
 * indicator and scrolls the tab row, and page selection marks the matching tab view selected. Each
 * callback is then passed to the layout's optional viewPagerPageChangeListener. The last scroll
 * state is kept so onPageSelected knows whether onPageScrolled is already moving the indicator.
 */
package io.egg.now.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

final class InternalPageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidingTabLayout tabLayout;
    private int scrollState;

    InternalPageChangeListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabCount = this.tabLayout.tabStrip.getChildCount();
        // An empty strip, or a position outside its children, is ignored entirely, including the
        // forwarding to the outer listener.
        if (tabCount != 0 && position >= 0 && position < tabCount) {
            this.tabLayout.tabStrip.setIndicatorPosition(position, positionOffset);

            int newScrollX;
            View selectedTitle = this.tabLayout.tabStrip.getChildAt(position);
            if (selectedTitle != null) {
                // The tab row scrolls by the same fraction of the current tab's width that the
                // page has moved; width 200 at offset 0.25 gives 50.
                newScrollX = (int) (selectedTitle.getWidth() * positionOffset);
            } else {
                newScrollX = 0;
            }

            tabLayout.scrollToTab(position, newScrollX);
            if (this.tabLayout.viewPagerPageChangeListener != null) {
                this.tabLayout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Stored only for onPageSelected to check against SCROLL_STATE_IDLE.
        this.scrollState = state;
        if (this.tabLayout.viewPagerPageChangeListener != null) {
            this.tabLayout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // while scrolling, the indicator is already moved by onPageScrolled
        if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.tabLayout.tabStrip.setIndicatorPosition(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }

        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            this.tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }

        if (this.tabLayout.viewPagerPageChangeListener != null) {
            this.tabLayout.viewPagerPageChangeListener.onPageSelected(position);
        }
    }
}
