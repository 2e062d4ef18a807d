package android.support.v7.app;

import android.app.Activity;

/**
 * Stands in for appcompat-v7's AppCompatActivity (obfuscated d): the activity base whose delegate
 * gives the action bar and takes a toolbar, over the framework's own action bar.
 */
public class d_2 extends Activity {
    private AppCompatDelegate delegate;

    /** getDelegate */
    public AppCompatDelegate c() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
