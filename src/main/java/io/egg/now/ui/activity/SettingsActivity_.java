/*
 * SettingsHostActivity subclass that shows the settings screen. onCreate runs the superclass's
 * onCreate with this activity's notifier current, then inflates activity_settings. Each
 * setContentView notifies viewChangedNotifier, which calls onViewChanged to look up the
 * UserSettingsFragment by its tag and store it in settingsFragment. The home menu item finishes
 * the activity when the superclass does not handle it.
 */
package io.egg.now.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import io.egg.now.R;
import io.egg.now.ui.fragment.UserSettingsFragment;

public final class SettingsActivity_ extends SettingsHostActivity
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
        // No extras are read for this screen, so the superclass starts with no fields set from the
        // intent.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation fires the notifier through the override below, so settingsFragment is looked
        // up before onCreate returns.
        setContentView(R.layout.activity_settings);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after inflation lets the fragment lookup see the fragments the layout
        // declares.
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

    public static SettingsIntentBuilder intentBuilder(Context context) {
        return new SettingsIntentBuilder(context);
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
        // findFragmentByTag returns null when no fragment with this tag has been added, and the
        // field then holds null; it is looked up again on each setContentView.
        settingsFragment = ((UserSettingsFragment) super.getFragmentManager().findFragmentByTag("fragment_tag_settings"));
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
