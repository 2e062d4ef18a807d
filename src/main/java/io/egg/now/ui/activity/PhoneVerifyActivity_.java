/*
 * Subclass of PhoneVerifyActivity that binds the phone verification screen's views and listeners.
 * onCreate copies token, password, phone, username and countryCode from the intent extras into
 * inherited fields, runs the superclass's onCreate, then inflates activity_phone_verify. Each
 * setContentView override fires viewChangedNotifier, which calls onViewChanged here to look up the
 * resend button and code field, attach click and editor-action listeners and start the countdown.
 * Menu handling lets the superclass go first and finishes on the home item; setIntent reloads the
 * extras.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;

public final class PhoneVerifyActivity_ extends PhoneVerifyActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; notifyViewChanged on it is what drives
     * onViewChanged after each content view change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass initialises, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registers this activity with the notifier made current on the line above.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the inherited fields are already set while the
        // superclass initialises.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the override below still notifies this
        // activity's own notifier, so views are bound before onCreate returns.
        setContentView(R.layout.activity_phone_verify);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout is inflated by the call above, so the lookups in onViewChanged find their
        // views; every later call binds again and adds listeners again.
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

    public static PhoneVerifyActivityBuilder intentBuilder(Context context) {
        return new PhoneVerifyActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt()<5&&keyCode== KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            // The key event still goes on to super.onKeyDown below, and its result is returned.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews sourceHost) {
        // findViewById returns null when the id is absent from the layout; the resend button is
        // guarded below, but codeEditText is not.
        resendButton = ((Button) sourceHost.findViewById(R.id.phone_verify_resend_button));
        codeEditText = ((EditText) sourceHost.findViewById(R.id.phone_verify_code));
        {
            if (resendButton!= null) {
                resendButton.setOnClickListener(new SendCodeClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.phone_verify_done);
            if (view!= null) {
                view.setOnClickListener(new PhoneVerifySubmitClickListener(this));
            }
        }
        // Used without a null check, so the layout must contain phone_verify_code or this throws a
        // NullPointerException.
        codeEditText.setOnEditorActionListener(new PhoneVerifyEditorActionListener(this));
        // Called after the listeners are attached; because onViewChanged runs on every
        // setContentView, each call starts the countdown again.
        super.startCountdown();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; the home item is handled here only when it returns
        // false.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            final int id = item.getItemId();
            if (id == android.R.id.home) {
                this.finish();
                handled = true;
            }
        }
        return handled;
    }

    private void loadExtras() {
        // getExtras returns null when the intent carries no extras, so nothing is read in that
        // case.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves the field's current value; a key present with a null value sets
            // the field to null.
            if (extras_.containsKey("token")) {
                this.token = extras_.getString("token");
            }
            if (extras_.containsKey("password")) {
                this.password = extras_.getString("password");
            }
            if (extras_.containsKey("phone")) {
                this.phone = extras_.getString("phone");
            }
            if (extras_.containsKey("username")) {
                this.username = extras_.getString("username");
            }
            if (extras_.containsKey("countryCode")) {
                this.countryCode = extras_.getString("countryCode");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps the fields in step with the new intent.
        loadExtras();
    }

}
