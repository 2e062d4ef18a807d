/*
 * Connects MainActivity to its layout. onCreate installs its own view-change notifier, reads the
 * intent extras, runs the superclass setup, restores the previous notifier and then sets
 * activity_main. Every setContentView overload fires the notifier, which calls onViewChanged to
 * look up the views and give each main button its own MainClickListener. The toastText field is
 * filled before super.onCreate, and again whenever setIntent replaces the intent.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

/**
 * Reads the "toastText" extra, sets activity_main and binds its buttons to MainClickListener.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so toastText is already set when MainActivity's own
    // onCreate runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_main);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notifier fires only after the layout is in place, so findViewById in onViewChanged sees
    // the new views.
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
  public static MainActivityBuilder intentBuilder(android.content.Context context) {
    return new MainActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews in) {
    eventsButton = (android.widget.Button) in.findViewById(R.id.main_events_button);
    recordButton = (android.widget.Button) in.findViewById(R.id.main_record_button);
    coachmark = in.findViewById(R.id.main_coachmark_container);
    int[] ids = {R.id.main_capture_button, R.id.main_switch_button, R.id.main_record_button,
        R.id.main_text_button, R.id.main_album_button, R.id.main_events_button,
        R.id.main_friends_button, R.id.main_settings_button, R.id.main_coachmark_container};
    for (int id : ids) {
      // Every listed id must exist in the current layout, because setOnClickListener is called on
      // the result of findViewById with no null check.
      in.findViewById(id).setOnClickListener(new MainClickListener(this));
    }
  }

  private void readIntentExtras() {
    android.os.Bundle extras_ = getIntent().getExtras();
    // An intent with no extras at all leaves toastText as it was.
    if (extras_ == null) {
      return;
    }
    // The key check keeps an earlier toastText when a later intent has no such extra.
    if (extras_.containsKey("toastText")) {
      toastText = extras_.getString("toastText");
    }
  }

  @Override
  public final void setIntent(android.content.Intent intent) {
    super.setIntent(intent);
    readIntentExtras();
  }
}
