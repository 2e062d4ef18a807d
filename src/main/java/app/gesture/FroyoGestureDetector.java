/*
 * Layers pinch scaling over AbstractGestureDetector. Each touch event goes first to a
 * ScaleGestureDetector, whose ScaleListener passes scale steps on to this detector's listener, and
 * then to the superclass, whose result is returned. isInProgress reports whether the scale
 * detector is mid-gesture.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(Build.VERSION_CODES.FROYO) public final class FroyoGestureDetector extends AbstractGestureDetector {

  protected final ScaleGestureDetector scaleDetector;

  public FroyoGestureDetector(final Context context) {
    super(context);

    final ScaleListener scaleListener = new ScaleListener(this);
    scaleDetector = new ScaleGestureDetector(context, scaleListener);
  }

  @Override public final boolean isInProgress() {
    return scaleDetector.isInProgress();
  }

  @Override public final boolean onTouchEvent(MotionEvent ev) {
    // The scale detector's return value is ignored; only the superclass decides what is returned.
    scaleDetector.onTouchEvent(ev);
    return super.onTouchEvent(ev);
  }
}
