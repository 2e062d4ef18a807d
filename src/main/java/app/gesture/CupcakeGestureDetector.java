/*
 * Turns single-pointer touch events into drag and fling calls on an OnGestureListener. ACTION_DOWN
 * records the start point and obtains a VelocityTracker. ACTION_MOVE reports deltas once the
 * distance from the last recorded point reaches the touch slop. ACTION_UP reports a fling when the
 * tracked velocity is fast enough, and both UP and CANCEL recycle the tracker. The last-touch
 * fields and the dragging flag carry state from one event to the next, so a listener must be set
 * before a drag begins.
 */
package app.gesture;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {

  /**
   * Point of the last reported drag, or the down point until dragging starts; every delta is
   * measured from here.
   */
  float lastTouchX;
  float lastTouchY;
  /**
   * Both thresholds come from ViewConfiguration already scaled to the screen density.
   */
  final float touchSlop;
  final float minFlingVelocity;
  protected OnGestureListener listener;
  private boolean isDragging;
  private VelocityTracker velocityTracker;

  public CupcakeGestureDetector(final Context context) {
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    touchSlop = configuration.getScaledTouchSlop();
  }

  @Override public final void setOnGestureListener(final OnGestureListener listener) {
    this.listener = listener;
  }

  /**
   * All coordinates are read through these two accessors, so overriding them changes which pointer
   * every case tracks.
   */
  float getActiveX(MotionEvent ev) {
    return ev.getX();
  }

  float getActiveY(MotionEvent ev) {
    return ev.getY();
  }

  /**
   * No multi-pointer gesture is tracked here, so this always reports false.
   */
  @Override public boolean isInProgress() {
    return false;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        velocityTracker = VelocityTracker.obtain();
        if (null != velocityTracker) {
          velocityTracker.addMovement(ev);
        } else {
          Log.i("CupcakeGestureDetector", "Velocity tracker is null");
        }

        lastTouchX = getActiveX(ev);
        lastTouchY = getActiveY(ev);
        // Reset so that each new gesture has to pass the slop again before any drag is reported.
        isDragging = false;
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        final float x = getActiveX(ev);
        final float y = getActiveY(ev);
        final float dx = x - lastTouchX, dy = y - lastTouchY;

        // With touchSlop 8, a move of dx 3, dy 4 gives 5 and is ignored, while dx 6, dy 8 gives 10
        // and starts the drag; lastTouch is not updated until then, so small moves add up from the
        // down point.
        if (!isDragging) {
          // Use Pythagoras to see if drag length is at least the
          // touch slop
          isDragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
        }

        // The event that crosses the slop is itself reported, carrying the full delta from the
        // down point.
        if (isDragging) {
          listener.onDrag(dx, dy);
          lastTouchX = x;
          lastTouchY = y;

          // Moves are fed to the tracker only while dragging, so moves below the slop do not count
          // toward the fling velocity.
          if (null != velocityTracker) {
            velocityTracker.addMovement(ev);
          }
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL: {
        // Recycle Velocity Tracker
        if (null != velocityTracker) {
          velocityTracker.recycle();
          // Nulling after recycle means later cases see no tracker until the next ACTION_DOWN
          // obtains one.
          velocityTracker = null;
        }
        break;
      }

      case MotionEvent.ACTION_UP: {
        if (isDragging) {
          if (null != velocityTracker) {
            // The release point becomes the fling origin passed to the listener.
            lastTouchX = getActiveX(ev);
            lastTouchY = getActiveY(ev);

            // Compute velocity in pixels per second
            velocityTracker.addMovement(ev);
            velocityTracker.computeCurrentVelocity(1000);

            final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

            // If the velocity reaches the minimum fling velocity, perform a fling
            if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
              // Velocities are negated here; with minFlingVelocity 50, vX -300 and vY 40 give a
              // maximum of 300, so onFling receives 300 and -40.
              listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
            }
          }
        }

        // Recycle Velocity Tracker
        if (null != velocityTracker) {
          velocityTracker.recycle();
          velocityTracker = null;
        }
        break;
      }
    }

    // Every event is reported as consumed, including action codes that match no case above.
    return true;
  }
}
