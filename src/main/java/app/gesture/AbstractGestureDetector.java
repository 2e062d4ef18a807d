/*
 * Tracks which pointer drives a drag across multi-touch events and feeds its coordinates to the
 * base detector. onTouchEvent first updates the followed pointer id from the action. It then
 * resolves that id to an index in the current event and stores it in activePointerIndex. Only then
 * does it call the superclass, whose reads go through getActiveX and getActiveY. When the followed
 * finger lifts, the inherited lastTouchX and lastTouchY are moved to the successor, so the next
 * delta is measured from the new finger.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Keeps the drag handling on one finger while others go down and up. When the followed finger
 * lifts, another one takes over from where it is, so the drag does not jump.
 */
public abstract class AbstractGestureDetector extends CupcakeGestureDetector {

  private static final int INVALID_POINTER_ID = -1;
  private int activePointerId = INVALID_POINTER_ID;
  /**
   * Index of the followed pointer within the event being handled; it falls back to 0 when the id
   * is not found in the event.
   */
  private int activePointerIndex = 0;

  public AbstractGestureDetector(final Context context) {
    super(context);
  }

  @Override float getActiveX(MotionEvent ev) {
    return ev.getX(activePointerIndex);
  }

  @Override float getActiveY(MotionEvent ev) {
    return ev.getY(activePointerIndex);
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        activePointerId = ev.getPointerId(0);
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Only one pointer is left in these events, so index 0 below reads it.
        activePointerId = INVALID_POINTER_ID;
        break;

      case MotionEvent.ACTION_POINTER_UP: {
        final int upIndex = ev.getActionIndex();
        if (ev.getPointerId(upIndex) == activePointerId) {
          // Hand over to another finger and restart the deltas from its position.
          final int newIndex = upIndex == 0 ? 1 : 0;
          // With two fingers down, lifting index 0 hands over to index 1, and lifting index 1
          // hands over to index 0.
          activePointerId = ev.getPointerId(newIndex);
          lastTouchX = ev.getX(newIndex);
          lastTouchY = ev.getY(newIndex);
        }
        break;
      }
    }

    final int index = ev.findPointerIndex(activePointerId);
    // Must be set before super.onTouchEvent, because the base class reads coordinates through
    // getActiveX and getActiveY during that call.
    activePointerIndex = index == -1 ? 0 : index;
    return super.onTouchEvent(ev);
  }
}
