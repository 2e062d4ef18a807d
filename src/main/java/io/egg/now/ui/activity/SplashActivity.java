/*
 * Posts SplashRedirectTask with a 1000 ms delay to a Handler on the looper of the thread running
 * onCreate. No layout is set, so until then the screen shows only what the activity's theme draws.
 */
package io.egg.now.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher. After a second SplashRedirectTask opens the next screen and finishes this one.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new SplashRedirectTask(this), 1000);
    }
}
