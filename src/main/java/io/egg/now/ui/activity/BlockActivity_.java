/*
 * Sets up BlockUsersActivity in a fixed order. The blocked-user adapter is created before the
 * superclass's onCreate, so it exists while that runs. The activity_block layout is set
 * afterwards, which fires the notifier and leads to onViewChanged and then showBlockList. Home
 * finishes the screen when the superclass leaves the menu item unhandled.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;
import io.egg.now.ui.adapter.BlockedUserContextAdapter;

/**
 * Binds the block list and its item listener for BlockUsersActivity, then shows the list.
 */
public final class BlockActivity_ extends BlockUsersActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier that calls onViewChanged after every setContentView, once this activity is registered
   * on it.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Built with this activity as context before super.onCreate runs.
    adapter = BlockedUserContextAdapter.create(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Called after the previous notifier is restored. It still fires viewInjector, because each
    // override uses the field directly.
    setContentView(R.layout.activity_block);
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
  public static BlockActivityBuilder createBuilder(android.content.Context context) {
    return new BlockActivityBuilder(context);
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
    listView = (android.widget.ListView)in.findViewById(R.id.block_list);
    if(listView != null) {
      listView.setOnItemClickListener(new BlockItemClickListener(this));
    }
    // Called after the item listener is attached, and again on each later setContentView.
    showBlockList();
  }

  @Override
  public final boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean _handled = true;
    // Home finishes only if the superclass did not handle the item. Any other id returns false.
    if (!super.onOptionsItemSelected(menuItem)) {
      int id = menuItem.getItemId();
      if (id == android.R.id.home) {
        finish();
      } else {
        _handled = false;
      }
    }
    return _handled;
  }
}
