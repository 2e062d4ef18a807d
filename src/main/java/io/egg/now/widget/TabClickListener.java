/*
 * Turns a click on a tab view into a ViewPager page change by finding the view's index among the
 * strip's children; a view that is not in the strip is ignored.
 */
package io.egg.now.widget;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout slidingTabLayout) {
        this.tabLayout = slidingTabLayout;
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < this.tabLayout.tabStrip.getChildCount(); i++) {
            if (v == this.tabLayout.tabStrip.getChildAt(i)) {
                this.tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
