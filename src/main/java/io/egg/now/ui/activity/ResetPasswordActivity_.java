/*
 * ResetPasswordBase subclass that wires the reset-password screen. onCreate reads the "phone"
 * extra into an inherited field before the superclass's onCreate, then inflates
 * activity_reset_password. Each setContentView notifies viewChangedNotifier, which calls
 * onViewChanged to bind the code and new-password fields and attach the done, resend and
 * editor-action listeners. Menu handling lets the superclass go first and finishes on home;
 * setIntent re-reads "phone".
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;

public final class ResetPasswordActivity_ extends ResetPasswordBase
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
        // Read before super.onCreate so phone is already set while the superclass initialises.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier through the override below, so views are bound before
        // onCreate returns.
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After the layout is inflated, the view lookups in onViewChanged succeed; every later
        // call binds again and adds the listeners again.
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

    public static ResetPasswordIntentBuilder intentBuilder(Context context) {
        return new ResetPasswordIntentBuilder(context);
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
        // findViewById returns null for missing ids; both fields are assigned even then.
        newPasswordEdit = ((EditText) sourceHost.findViewById(R.id.reset_password_new_password));
        codeEdit = ((EditText) sourceHost.findViewById(R.id.reset_password_code));
        {
            // The done and resend views are optional: each listener is attached only when its view
            // exists.
            View view = sourceHost.findViewById(R.id.action_reset_password_done);
            if (view!= null) {
                view.setOnClickListener(new ResetPasswordClickListener(this));
            }
        }
        {
            View view = sourceHost.findViewById(R.id.reset_password_resend_button);
            if (view!= null) {
                view.setOnClickListener(new ResetPasswordSendCodeClickListener(this));
            }
        }
        // Used without a null check, so the layout must contain reset_password_new_password or
        // this throws a NullPointerException.
        newPasswordEdit.setOnEditorActionListener(new ResetPasswordEditorListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance; only the home item is handled here, by finishing.
        boolean handled = super.onOptionsItemSelected(item);
        if (!handled) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                this.finish();
                handled = true;
            } else {
                // handled is already false on this path, so any other item stays unhandled.
                handled = false;
            }
        }
        return handled;
    }

    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // Both checks are needed: no extras, or no "phone" key, leaves phone unchanged.
        if (extras_!= null && extras_.containsKey("phone")) {
            this.phone = extras_.getString("phone");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps phone in step with the new intent.
        loadExtras();
    }

}
