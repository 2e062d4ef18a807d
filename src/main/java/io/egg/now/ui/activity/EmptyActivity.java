/*
 * A plain Activity that adds nothing to the platform defaults.
 */
package io.egg.now.ui.activity;

import android.app.Activity;

public class EmptyActivity extends Activity {

   public EmptyActivity() {
   }
}
