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

  /**
   * Runs on every layout pass but acts only when the visible height differs from the last one
   * handled.
   */
  @Override
  public final void onGlobalLayout() {
    KeyboardAdjuster that = adjuster;
    Rect r = new Rect();
    that.contentView.getWindowVisibleDisplayFrame(r);
    int statusBarHeight = 0;
    int heightDifference;
    int usableViewHeight = r.bottom - r.top - statusBarHeight;
    // The first measured height becomes the baseline; zero means not yet measured.
    if (that.initialHeight == 0)
      that.initialHeight = usableViewHeight;

    if (usableViewHeight != that.previousHeight) {
      int initial = that.initialHeight;

      heightDifference = initial - usableViewHeight;

      // Shrinks only when more than a quarter of the baseline is lost. With a 1600 px baseline, a
      // loss over 400 px sets the height to the visible height; smaller losses restore all 1600.
      if (heightDifference > (initial / 4))
        that.contentLayoutParams.height = initial - heightDifference;
      else
        that.contentLayoutParams.height = initial - 0;

      that.contentView.requestLayout();

      that.previousHeight = usableViewHeight;
    }
  }
}
