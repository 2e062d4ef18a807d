/*
 * Sets up ForgotPasswordActivity on the activity_find_password layout. onCreate registers this
 * activity for view notifications, runs the superclass and then sets the layout. That calls
 * onViewChanged, which binds the phone field and attaches the send-code click handler when that
 * button exists. It also gives the phone field an editor action listener. Both handlers are built
 * around this activity.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class FindPasswordActivity_ extends ForgotPasswordActivity implements HasViews, OnViewChangedListener {
  /**
   * Notifier fired by each setContentView override, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    // Made current only while super.onCreate runs, then swapped back to the previous notifier.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_find_password);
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
  public static FindPasswordActivityBuilder createBuilder(android.content.Context context) {
    return new FindPasswordActivityBuilder(context);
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
    phoneField = (android.widget.EditText)in.findViewById(R.id.find_password_phone);
    if(in.findViewById(R.id.find_password_send_code) != null) {
      in.findViewById(R.id.find_password_send_code).setOnClickListener(new FindPasswordClickListener(this));
    }
    // Unlike the button, the phone field is used without a null check, so the layout must contain
    // find_password_phone.
    phoneField.setOnEditorActionListener(new ForgotPasswordEditorActionListener(this));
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
