/*
 * Click handler for CameraGuideActivity_ that leaves the guide by opening the main screen through
 * Navigator.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.util.Navigator;

final class CameraGuideClickListener implements View.OnClickListener {
   final CameraGuideActivity_ activity;

   CameraGuideClickListener(CameraGuideActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Navigator.openMain(this.activity);
   }
}
