/*
 * SignInBase subclass that wires the sign-in screen. onCreate runs the superclass's onCreate with
 * this activity's notifier current, then inflates activity_sign_in. Each setContentView notifies
 * viewChangedNotifier, which calls onViewChanged to bind the phone, password and country views and
 * attach listeners for the country picker, the sign-in button, the forgot-password link and the
 * password field's editor action. Menu handling finishes on home when the superclass does not
 * handle it.
 */
package io.egg.now.ui.activity;

import android.content.Context;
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

public final class SignInActivity_ extends SignInBase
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
        // No extras are read here, so the superclass initialises without intent data copied into
        // its fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires the notifier through the override below, so views and listeners are
        // bound before onCreate returns.
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify must come after the layout is inflated, or the lookups in onViewChanged
        // return null; later calls bind again and add listeners again.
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

    public static SignInIntentBuilder intentBuilder(Context context) {
        return new SignInIntentBuilder(context);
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
        passwordInput = ((EditText) sourceHost.findViewById(R.id.sign_in_password));
        phoneInput = ((EditText) sourceHost.findViewById(R.id.sign_in_phone));
        countryText = ((TextView) sourceHost.findViewById(R.id.sign_in_country));
        {
            // The country container, sign-in button and forgot-password link are each optional: a
            // listener is attached only when the view exists.
            View view = sourceHost.findViewById(R.id.sign_in_country_container);
            if (view!= null) {
                view.setOnClickListener(new SignInCountryClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.login_sign_in_button);
            if (view!= null) {
                view.setOnClickListener(new SignInSubmitClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.login_forgot_password);
            if (view!= null) {
                view.setOnClickListener(new SignInFindPasswordClickListener(this));
            }
        }
        // passwordInput is used without a null check, so the layout must contain sign_in_password
        // or this throws a NullPointerException.
        passwordInput.setOnEditorActionListener(new SignInEditorListener(this));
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

}
