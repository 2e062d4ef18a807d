package io.egg.now.ui.activity;

import android.app.Activity;

/**
 * Activity with no behaviour beyond the platform defaults.
 */
public class EmptyActivity2 extends Activity {

   public EmptyActivity2() {
   }
}
