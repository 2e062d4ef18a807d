/*
 * Sets up CameraGuideActivity with the activity_camera_guide layout. onCreate registers this
 * activity for view notifications, runs the superclass, then sets the layout, which calls
 * onViewChanged. That callback attaches the done-button handler when the button exists. It also
 * records in AppPrefs that the camera guide should no longer be shown.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;
import io.egg.now.share.AppPrefs;

public final class CameraGuideActivity_ extends CameraGuideActivity implements HasViews, OnViewChangedListener {
  /**
   * Fired by each setContentView overload below.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // This activity is registered on viewInjector before the superclass runs. A setContentView
    // inside super.onCreate would therefore also reach onViewChanged.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_camera_guide);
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
  public static CameraGuideActivityBuilder createBuilder(android.content.Context context) {
    return new CameraGuideActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews in) {
    if(in.findViewById(R.id.camera_guide_done) != null) {
      in.findViewById(R.id.camera_guide_done).setOnClickListener(new CameraGuideClickListener(this));
    }
    // The flag is cleared as soon as the layout is bound. The guide counts as shown even if the
    // done button is never pressed.
    AppPrefs.setShowCameraGuide(this, false);
  }
}
