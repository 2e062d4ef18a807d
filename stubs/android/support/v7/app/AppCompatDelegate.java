/*
 * Forwards to the framework bar; each getSupportActionBar call makes a new wrapper.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stands in for appcompat-v7's AppCompatDelegate: hands out the activity's framework action bar
 * and installs a toolbar as it.
 */
public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** null when the window has no action bar */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
