/*
 * Contract for a detector that a view feeds its MotionEvents to; it reports drag, fling and scale
 * gestures to the listener set on it.
 */
package app.gesture;

import android.view.MotionEvent;

/**
 * Takes a view's touch events and reports the gestures it finds to an OnGestureListener.
 */
public interface GestureDetector {

  boolean onTouchEvent(MotionEvent ev);

  /**
   * True while a multi-finger gesture such as a pinch is under way.
   */
  boolean isInProgress();

  void setOnGestureListener(OnGestureListener listener);
}
