/*
 * Sets up FriendsListActivity. A UserContextAdapter is created before the superclass's onCreate,
 * and the activity_friends layout is set after it. Setting the layout calls onViewChanged, which
 * looks up the sliding panel, its profile views, the notification count row and the list. It
 * attaches click handlers to the remove, report and block containers and to the count row, plus
 * item and long-click listeners to the list. It then adds userHeaderView as a header before
 * setting the adapter. The home item's outcome depends on the panel state.
 */
package io.egg.now.ui.activity;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;
import io.egg.now.ui.adapter.UserContextAdapter;

/**
 * Binds the friends list, the sliding detail panel and its action containers for FriendsListActivity.
 */
public final class FriendsActivity_ extends FriendsListActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier fired by each setContentView override, which runs onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Created before super.onCreate, but set on the list only once the layout is bound.
    adapter = UserContextAdapter.create(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_friends);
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
  public static FriendsActivityBuilder createBuilder(android.content.Context context) {
    return new FriendsActivityBuilder(context);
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
    // Each lookup stores its result even if it is null. Only the listener setups below check for
    // null.
    userStatus = (android.widget.TextView)in.findViewById(R.id.friend_sliding_status);
    userNickname = (android.widget.TextView)in.findViewById(R.id.friend_sliding_nickname);
    slidingPanel = (com.sothree.slidinguppanel.SlidingUpPanelLayout)in.findViewById(R.id.friends_container);
    userAvatar = (android.widget.ImageView)in.findViewById(R.id.friend_sliding_avatar);
    countLayout = (android.widget.LinearLayout)in.findViewById(R.id.noti_layout);
    friendsList = (android.widget.ListView)in.findViewById(R.id.friends_list);
    headerCountView = (android.widget.TextView)in.findViewById(R.id.new_text);
    userName = (android.widget.TextView)in.findViewById(R.id.friend_sliding_username);
    if(in.findViewById(R.id.user_sliding_remove_container) != null) {
      in.findViewById(R.id.user_sliding_remove_container).setOnClickListener(new FriendsRemoveClickListener(this));
    }
    // The count row reuses the field just assigned instead of a second lookup.
    if(countLayout != null) {
      countLayout.setOnClickListener(new FriendsAddClickListener(this));
    }
    if(in.findViewById(R.id.user_sliding_report_container) != null) {
      in.findViewById(R.id.user_sliding_report_container).setOnClickListener(new FriendsCollapseClickListener(this));
    }
    if(in.findViewById(R.id.user_sliding_block_container) != null) {
      in.findViewById(R.id.user_sliding_block_container).setOnClickListener(new FriendsBlockClickListener(this));
    }
    if(friendsList != null) {
      friendsList.setOnItemClickListener(new FriendItemClickListener(this));
      friendsList.setOnItemLongClickListener(new FriendItemLongClickListener(this));
    }
    // The null data and false flag make the header not selectable. On older platform releases a
    // header can only be added before setAdapter, and this order keeps that.
    friendsList.addHeaderView(userHeaderView, null, false);
    friendsList.setAdapter(adapter);
  }

  @Override
  public final boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean _handled = true;
    // The superclass handles the item first. Only if it declines is home checked.
    if (!super.onOptionsItemSelected(menuItem)) {
      int id = menuItem.getItemId();
      if (id == android.R.id.home) {
        // An open detail panel is collapsed first; otherwise the screen closes.
        if (slidingPanel != null && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
          slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
          finish();
          // Only the closing path plays the fade-in and slide-out-right transition; collapsing the
          // panel does not.
          overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
        }
      } else {
        // Any id other than home is reported as unhandled.
        _handled = false;
      }
    }
    return _handled;
  }
}
