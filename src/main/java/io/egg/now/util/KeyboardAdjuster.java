/*
 * Resizes an activity's root content view when the soft keyboard takes up screen space. The
 * constructor takes the first child of the content frame, keeps its layout params and registers a
 * KeyboardLayoutListener. On every layout pass that listener reads and writes previousHeight,
 * initialHeight and those params.
 */
package io.egg.now.util;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public final class KeyboardAdjuster {

  /**
   * Visible height seen at the last handled layout pass; it is 0 until the first one.
   */
  int previousHeight;
  /**
   * Visible height at the first layout pass, taken as the height without the keyboard.
   */
  int initialHeight;
  View contentView;



  FrameLayout.LayoutParams contentLayoutParams;

  public KeyboardAdjuster(Activity activity) {
    // The activity must already have set its content view, otherwise getChildAt(0) returns null.
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activity));
    contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    TypedValue typedValue = new TypedValue();
    // actionBarHeight stays 0 when the theme defines no action bar size.
    if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true))
      actionBarHeight =
          TypedValue.complexToDimensionPixelSize(typedValue.data,
              activity.getResources().getDisplayMetrics());
  }

  private int actionBarHeight;

}
