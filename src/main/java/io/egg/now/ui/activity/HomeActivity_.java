/*
 * Sets up HomeActivity with the activity_home layout, which holds the login, register and wechat
 * buttons. onCreate registers this activity for view notifications, runs the superclass and then
 * sets the layout. That calls onViewChanged, which gives each button its click handler and skips
 * any button missing from the layout. No key or menu handling is added here.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class HomeActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier that calls onViewChanged after each setContentView once this activity is registered
   * on it.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    // Saved so it can be restored once super.onCreate returns. viewInjector is current only for
    // that call.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Set after the restore. The setContentView override fires viewInjector itself, so the buttons
    // are wired at this point.
    setContentView(R.layout.activity_home);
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
  public static HomeActivityBuilder createBuilder(android.content.Context context) {
    return new HomeActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews in) {
    // Each button is looked up twice: once for the null test and once to attach its handler.
    if(in.findViewById(R.id.home_login_button) != null) {
      in.findViewById(R.id.home_login_button).setOnClickListener(new HomeSignInClickListener(this));
    }
    if(in.findViewById(R.id.home_register_button) != null) {
      in.findViewById(R.id.home_register_button).setOnClickListener(new HomeSignUpClickListener(this));
    }
    if(in.findViewById(R.id.home_wechat_button) != null) {
      in.findViewById(R.id.home_wechat_button).setOnClickListener(new HomeWechatClickListener(this));
    }
  }
}
