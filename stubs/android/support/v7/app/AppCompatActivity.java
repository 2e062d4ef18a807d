/*
 * Offers only a lazily made delegate.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Stands in for appcompat-v7's AppCompatActivity: the activity base whose delegate gives the
 * action bar and takes a toolbar, over the framework's own action bar.
 */
public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
