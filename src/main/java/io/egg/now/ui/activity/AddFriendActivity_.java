/*
 * Extends AddFriendActivity with its screen setup. onCreate reads the isSearch extra into
 * searchMode, lets the superclass run, then inflates activity_add_friend. Each setContentView
 * overload fires the view notifier, and that calls onViewChanged. onViewChanged looks up the pager
 * and the sliding tabs, attaches pagerAdapter, and picks the starting page from searchMode. The
 * tab strip is styled and linked to the pager last, so it gets a pager that already has its
 * adapter and current page. The home menu item closes the screen with a fade-in and
 * slide-out-right transition.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class AddFriendActivity_ extends AddFriendActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier owned by this instance. Once this activity is registered on it, onViewChanged runs
   * each time content is set.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    // Makes viewInjector the current notifier so the next line registers this activity on it. The
    // previous notifier is kept so it can be put back.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
    super.onCreate(savedInstanceState);
    // Restores the prior notifier once the superclass is done. The later setContentView fires
    // viewInjector through the field, so viewInjector does not need to be current.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_add_friend);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view,
      android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(android.view.View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  /** Returns an intent builder for this activity. */
  public static AddFriendActivityBuilder createBuilder(android.content.Context context) {
    return new AddFriendActivityBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // Below API level 5 the back key is not routed to onBackPressed().
    if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onViewChanged(HasViews in) {
    viewPager = (android.support.v4.view.ViewPager)in.findViewById(R.id.add_friend_pager);
    tabLayout = (io.egg.now.widget.SlidingTabLayout)in.findViewById(R.id.add_friend_sliding_tabs);
    viewPager.setAdapter(pagerAdapter);
    // searchMode true opens page 0, and any other value opens page 1.
    if (searchMode) {
      viewPager.setCurrentItem(0);
    } else {
      viewPager.setCurrentItem(1);
    }
    tabLayout.indicatorLayoutRes = R.layout.tab_indicator;
    tabLayout.tabTitleViewId = 0;
    tabLayout.setDistributeEvenly(true);
    tabLayout.setCustomTabColorizer(new TabColorProvider(this));
    tabLayout.setOnPageChangeListener(this);
    // The pager is handed over last, after it has its adapter and current item.
    tabLayout.setViewPager(viewPager);
  }

  @Override
  public final boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean _handled = true;
    // The superclass gets the first chance at the item. Only an item it leaves unhandled is
    // checked for home, and any other id returns false.
    if (!super.onOptionsItemSelected(menuItem)) {
      int id = menuItem.getItemId();
      if (id == android.R.id.home) {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
      } else {
        _handled = false;
      }
    }
    return _handled;
  }

  private void readIntentExtras() {
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    // setIntent runs this read again. A new intent carrying isSearch overwrites searchMode, and
    // one without it keeps the old value.
    if (extras_.containsKey("isSearch")) {
      searchMode = extras_.getBoolean("isSearch");
    }
  }

  @Override
  public final void setIntent(android.content.Intent intent) {
    super.setIntent(intent);
    readIntentExtras();
  }
}
