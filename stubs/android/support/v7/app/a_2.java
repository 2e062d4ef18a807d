package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stands in for appcompat-v7's ActionBar (obfuscated a): a thin layer over the framework action
 * bar.
 */
public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
