/*
 * SignUpBase subclass that wires the sign-up screen. onCreate copies the "token" and "scope"
 * extras into inherited fields before the superclass's onCreate, then inflates activity_sign_up.
 * Each setContentView notifies viewChangedNotifier, which calls onViewChanged to bind the phone,
 * password and country views and attach listeners for the country picker, the user agreement link,
 * the sign-up button and the password field's editor action. Menu handling finishes on home when
 * the superclass does not handle it, and setIntent reloads the extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;

public final class SignUpActivity_ extends SignUpBase
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; notifying it after each setContentView runs
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initialises, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Read before super.onCreate so token and scope are already set while the superclass
        // initialises.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires the notifier through the override below, so views are bound before
        // onCreate returns.
        setContentView(R.layout.activity_sign_up);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets onViewChanged find the views; every later call binds
        // again and adds the listeners again.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SignUpIntentBuilder intentBuilder(Context context) {
        return new SignUpIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt()<5&&keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews sourceHost) {
        // findViewById returns null for missing ids, and these fields keep that null.
        passwordInput = ((EditText) sourceHost.findViewById(R.id.sign_up_password));
        countryText = ((TextView) sourceHost.findViewById(R.id.sign_up_country));
        phoneInput = ((EditText) sourceHost.findViewById(R.id.sign_up_phone));
        {
            // The country container, agreement link and sign-up button are optional: each listener
            // is attached only when its view exists.
            View view = sourceHost.findViewById(R.id.sign_up_country_container);
            if (view!= null) {
                view.setOnClickListener(new SignUpCountryClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.sign_up_user_agreement);
            if (view!= null) {
                view.setOnClickListener(new SignUpTermsClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.sign_up_button);
            if (view!= null) {
                view.setOnClickListener(new SignUpConfirmPhoneClickListener(this));
            }
        }
        // passwordInput is used without a null check, so the layout must contain sign_up_password
        // or this throws a NullPointerException.
        passwordInput.setOnEditorActionListener(new SignUpEditorListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; only home is handled here, by finishing, and any
        // other item stays unhandled.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                this.finish();
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }

    private void loadExtras() {
        // getExtras returns null when the intent has no extras; both fields then keep their
        // values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field unchanged; a key present with a null value sets it to
            // null.
            if (extras_.containsKey("token")) {
                this.token = extras_.getString("token");
            }
            if (extras_.containsKey("scope")) {
                this.scope = extras_.getString("scope");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps token and scope in step with the new intent.
        loadExtras();
    }

}
