/*
 * Wires PhoneOnlySignUpBase to the activity_add_mobile layout. onCreate copies the scope and token
 * extras into fields, runs the superclass, then sets the layout. Setting the layout fires the
 * notifier, so onViewChanged binds the phone input and country text. It also attaches click
 * handlers to the agreement link, the sign-up button and the country row. Each handler is attached
 * only if its view exists in the layout, so a layout without one of them still loads. Home
 * finishes the screen unless the superclass already handled the item.
 */
package io.egg.now.ui.activity;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import io.egg.now.R;

public final class AddMobileActivity_ extends PhoneOnlySignUpBase implements HasViews, OnViewChangedListener {
  /**
   * Listeners registered during onCreate are notified each time any setContentView overload runs.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(android.os.Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be put back after the
    // superclass's onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Runs before super.onCreate so scope and token are already set when the superclass runs.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    setContentView(R.layout.activity_add_mobile);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notify comes after super.setContentView, so findViewById in onViewChanged sees the new
    // view hierarchy.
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
  public static AddMobileActivityBuilder createBuilder(android.content.Context context) {
    return new AddMobileActivityBuilder(context);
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
    // These two fields are assigned even when the lookup finds nothing, so they hold null for a
    // layout lacking those ids.
    phoneInput = (android.widget.EditText)in.findViewById(R.id.sign_up_phone);
    countryText = (android.widget.TextView)in.findViewById(R.id.sign_up_country);
    if(in.findViewById(R.id.sign_up_user_agreement) != null) {
      in.findViewById(R.id.sign_up_user_agreement).setOnClickListener(new TermsClickListener(this));
    }
    if(in.findViewById(R.id.sign_up_button) != null) {
      in.findViewById(R.id.sign_up_button).setOnClickListener(new ConfirmMobileClickListener(this));
    }
    if(in.findViewById(R.id.sign_up_country_container) != null) {
      in.findViewById(R.id.sign_up_country_container).setOnClickListener(new CountryListClickListener(this));
    }
  }

  @Override
  public final boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean _handled = true;
    // Returns true when the superclass or the home branch handled the item, and false for any
    // other id.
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

  private void readIntentExtras() {
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ == null) {
      return;
    }
    // A key that is absent keeps whatever value the field already had.
    if (extras_.containsKey("scope")) {
      // Bundle.getString yields null when the key maps to null or to a value that is not a String.
      scope = extras_.getString("scope");
    }
    if (extras_.containsKey("token")) {
      token = extras_.getString("token");
    }
  }

  @Override
  public final void setIntent(android.content.Intent intent) {
    // Reading the extras again on setIntent lets a delivered intent replace scope and token.
    super.setIntent(intent);
    readIntentExtras();
  }
}
