/*
 * Bridges ScaleGestureDetector callbacks to the FroyoGestureDetector's listener. Each scale step
 * with a finite factor is passed on together with its focus point, while a NaN or infinite factor
 * returns false and is dropped. onScaleBegin always accepts the gesture.
 */
package app.gesture;

import android.view.ScaleGestureDetector;

final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

  final FroyoGestureDetector detector;

  ScaleListener(final FroyoGestureDetector detector) {
    this.detector = detector;
  }

  @Override public final boolean onScale(final ScaleGestureDetector detector) {
    final float scaleFactor = detector.getScaleFactor();

    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;

    this.detector.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
    return true;
  }

  @Override public final boolean onScaleBegin(final ScaleGestureDetector detector) {
    return true;
  }

  @Override public final void onScaleEnd(final ScaleGestureDetector detector) {
  }
}
