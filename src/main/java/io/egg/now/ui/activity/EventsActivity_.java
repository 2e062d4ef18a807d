/*
 * Sets up SwipeEventsActivity as a swipe-card event viewer. onCreate creates the
 * BackgroundMediaPublisher and reads maxEventId before the superclass runs, then sets the
 * activity_events layout. Setting the layout fires onViewChanged. That loads events through
 * EventManager.listEventsBefore using eventMaxId and wraps them in a new EventListAdapter. The
 * adapter is then given to the swipe view. The activity serves as the adapter's callback, as the
 * fling listener and as the item click listener.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;
import io.egg.now.api.BackgroundMediaPublisher;
import io.egg.now.api.EventManager;
import io.egg.now.ui.adapter.EventListAdapter;

public final class EventsActivity_ extends SwipeEventsActivity implements HasViews, OnViewChangedListener {
  /**
   * Listeners on it run after every setContentView, including the one at the end of onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate so the superclass sees mediaPublisher set.
    mediaPublisher = BackgroundMediaPublisher.newInstance(this);
    // The extras are read before the superclass's onCreate, so eventMaxId is already set when it
    // runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_events);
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
  public static EventsActivityBuilder createBuilder(android.content.Context context) {
    return new EventsActivityBuilder(context);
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
    swipeView = (com.lorentzos.flingswipe.SwipeFlingAdapterView)in.findViewById(R.id.events_swipe_fling_view);
    // Events reload on each setContentView.
    events = new EventManager().listEventsBefore(this, eventMaxId.intValue());
    // A new adapter is built on each layout change, so nothing held by an earlier adapter carries
    // over.
    eventAdapter = new EventListAdapter(this);
    eventAdapter.setEvents(events);
    // The callback is set before the swipe view receives the adapter.
    eventAdapter.callback = this;
    swipeView.setAdapter(eventAdapter);
    swipeView.setFlingListener(this);
    swipeView.setOnItemClickListener(this);
  }

  private void readIntentExtras() {
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    if (extras_.containsKey("maxEventId")) {
      // Stored through a cast to Integer, so an extra of another type throws ClassCastException.
      eventMaxId = (Integer) extras_.getSerializable("maxEventId");
    }
  }

  @Override
  public final void setIntent(android.content.Intent intent) {
    // Only the stored id changes here. Events already loaded stay until the layout is set again.
    super.setIntent(intent);
    readIntentExtras();
  }
}
