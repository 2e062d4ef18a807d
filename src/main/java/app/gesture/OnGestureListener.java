package app.gesture;

/**
 * Receives the gestures a GestureDetector finds.
 */
public interface OnGestureListener {

  /**
   * The finger moved by dx, dy pixels since the last call.
   */
  void onDrag(float dx, float dy);

  /**
   * The finger left at startX, startY moving at velocityX, velocityY pixels per second.
   */
  void onFling(float startX, float startY, float velocityX, float velocityY);

  /**
   * The pinch changed its span by scaleFactor around focusX, focusY.
   */
  void onScale(float scaleFactor, float focusX, float focusY);
}
