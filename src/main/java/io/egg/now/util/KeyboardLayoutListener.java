/*
 * Runs on every global layout of the adjusted view and measures the window's visible area. When
 * the keyboard appears it sets the content view's height to that visible height, and when the
 * keyboard goes it restores the first height seen.
 */
package io.egg.now.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final Activity activity;
  final KeyboardAdjuster adjuster;

  KeyboardLayoutListener(KeyboardAdjuster adjuster, Activity activity) {
    this.adjuster = adjuster;
    this.activity = activity;
  }

  @Override
  public final void onGlobalLayout() {
    Rect r = new Rect();
    adjuster.contentView.getWindowVisibleDisplayFrame(r);
    int statusBarHeight = 0;
    int heightDifference;
    int usableViewHeight = r.bottom - r.top - statusBarHeight;
    // The first pass fixes the reference height, so the adjuster must be created while the
    // keyboard is hidden.
    if (adjuster.initialHeight == 0)
      adjuster.initialHeight = usableViewHeight;

    // Skipping unchanged heights keeps requestLayout from triggering another identical pass.
    if (usableViewHeight != adjuster.previousHeight) {
      int initial = adjuster.initialHeight;

      heightDifference = initial - usableViewHeight;

      // A loss of more than a quarter counts as the keyboard: with initial 1800 and visible 1000,
      // 800 > 450 gives height 1000; at visible 1700 only 100 is lost, so the height goes back to
      // 1800.
      if (heightDifference > (initial / 4))
        adjuster.contentLayoutParams.height = initial - heightDifference;
      else
        adjuster.contentLayoutParams.height = initial - 0;

      adjuster.contentView.requestLayout();

      adjuster.previousHeight = usableViewHeight;
    }
  }
}
