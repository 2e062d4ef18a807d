/*
 * Small view helpers: set a view's height, convert dp to pixels, and detect a smart bar on the
 * device.
 */
package io.egg.now.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public final class ViewUtils {

  public static void setViewHeight(View view, int height) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // The view must already have layout params, which it gets once it is added to a parent.
    layoutParams.height = height;
    view.requestLayout();
  }

  public static int dpToPx(Context context, int dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
    // 0.5 = 5 px.
    return (int) (dp * scale + 0.5f);
  }

  public static boolean hasSmartBar() {
    try {
      Class<?> smartBarClass = Class.forName("android.os.Build");
      // Stock Android's Build class has no hasSmartBar method, so there getMethod throws and the
      // device-name fallback decides.
      Method method = smartBarClass.getMethod("hasSmartBar");
      return ((Boolean) method.invoke(null)).booleanValue();
    } catch (Exception e) {
      // Fall back to known device names when the reflective lookup fails.
      if (Build.DEVICE.equals("mx2")) {
        return true;
      } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
        return false;
      }
    }
    // Any device other than mx2 ends here with false.
    return false;
  }
}
