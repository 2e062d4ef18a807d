/*
 * Drags the share bar up and down as a finger moves on the contact list, by changing the bar's top
 * margin, which stays between -124 dp and 0.
 */
package io.egg.now.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import io.egg.now.util.ViewUtils;

final class SlideTouchListener implements View.OnTouchListener {
  final ShareActivity shareActivity;

  SlideTouchListener(ShareActivity shareActivity) {
    this.shareActivity = shareActivity;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The down position is the base for the first move delta.
        shareActivity.lastTouchY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) shareActivity.shareBar.getLayoutParams();
        // Negative, so the bar can be pushed up to 124 dp above its normal place.
        int maxMargin = -ViewUtils.dpToPx(shareActivity, 124);
        if (event.getRawY() > shareActivity.lastTouchY) {
          shareActivity.scrollDown = true;
        } else {
          shareActivity.scrollDown = false;
        }
        // Moves the bar while it is above the limit, or at the limit when the drag goes downward
        // and the list is at its top; otherwise the list scrolls normally.
        if (params.topMargin > maxMargin || (params.topMargin == maxMargin
            && shareActivity.scrollDown && !ShareActivity.canScrollUp(view))) {
          // For example, a margin of -50 and a 30 pixel upward move gives -80, and the float sum
          // is cut to an int.
          params.topMargin += (event.getRawY() - shareActivity.lastTouchY);
          shareActivity.lastTouchY = event.getRawY();

          if (params.topMargin < maxMargin) {
            params.topMargin = maxMargin;
          }
          if (params.topMargin > 0) {
            params.topMargin = 0;
          }
          shareActivity.shareBar.setLayoutParams(params);
          // Consuming the event keeps the list from scrolling while the bar is dragged.
          return true;
        }
        break;
      default:
        break;
    }
    return false;
  }
}
