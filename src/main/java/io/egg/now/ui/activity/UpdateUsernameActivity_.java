/*
 * UpdateUsernameBase subclass that wires the screen for changing the user's nickname. onCreate
 * runs the superclass's onCreate with this activity's notifier current, then inflates
 * activity_update_username. Each setContentView notifies viewChangedNotifier, which calls
 * onViewChanged to bind the nickname field and attach the done button's click listener and the
 * field's editor-action listener. The home menu item finishes the activity when the superclass
 * does not handle it.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;

public final class UpdateUsernameActivity_ extends UpdateUsernameBase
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
        // Inflation fires the notifier through the override below, so the field and listeners are
        // bound before onCreate returns.
        setContentView(R.layout.activity_update_username);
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

    public static UpdateUsernameActivityBuilder intentBuilder(Context context) {
        return new UpdateUsernameActivityBuilder(context);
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
        // The nickname field is held as a TextView, which is enough for the editor-action listener
        // attached below.
        usernameInput = ((TextView) sourceHost.findViewById(R.id.update_user_nickname));
        {
            // The done view is optional: the click listener is attached only when it exists.
            View view = sourceHost.findViewById(R.id.update_user_done);
            if (view!= null) {
                view.setOnClickListener(new UpdateUsernameClickListener(this));
            }
        }
        // usernameInput is used without a null check, so the layout must contain
        // update_user_nickname or this throws a NullPointerException.
        usernameInput.setOnEditorActionListener(new UpdateUsernameEditorListener(this));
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
