/*
 * Closes the picture screen on click and replaces the default exit animation with a fade.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.R;

final class PictureShowCloseListener implements View.OnClickListener {
  final PictureShowActivity activity;

  PictureShowCloseListener(PictureShowActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.finish();
    // Must follow finish() so the fade pair applies to this exit.
    activity.overridePendingTransition(R.anim.fade_in, R.anim.abc_fade_out);
  }
}
