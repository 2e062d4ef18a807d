/*
 * Forwards one call to the framework bar.
 */
package android.support.v7.app;

/**
 * Stands in for appcompat-v7's ActionBar: a thin layer over the framework action bar.
 */
public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
