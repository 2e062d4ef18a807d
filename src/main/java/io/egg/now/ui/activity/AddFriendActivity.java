/*
 * Hosts the add-friend tabs. onCreate builds the pager adapter and picks its starting tab from
 * searchMode. Each page change stores the new position in the adapter before the tab strip is
 * rebuilt, keeping the titles in step with the pager.
 */
package io.egg.now.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import io.egg.now.ui.adapter.TabPagerAdapter;
import io.egg.now.widget.SlidingTabLayout;

/**
 * Add-friend screen: three tabs (user search, people who added me, address-book friends) in a
 * pager under a sliding tab strip.
 */
public class AddFriendActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    TabPagerAdapter pagerAdapter;
    /**
     * From the "isSearch" extra: true opens the search tab, false the people who added me.
     */
    boolean searchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the layout is bound; its selected tab is the page the binding opens.
        pagerAdapter = new TabPagerAdapter(this, getFragmentManager());
        // searchMode true gives tab 0, false gives tab 1.
        pagerAdapter.selectedTab = searchMode ? 0 : 1;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The tab titles are drawn for the selected tab, so the strip is filled again.
     */
    @Override
    public void onPageSelected(int position) {
        // Order matters: setting selectedTab after setViewPager would draw the titles for the
        // previous tab.
        pagerAdapter.selectedTab = position;
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
