/*
 * Lets a tapped camera preview hand its touch event to whoever draws the focus marker.
 */
package io.egg.now.camera;

import android.view.MotionEvent;

/**
 * Told by CameraSurfaceView where the preview was tapped to focus.
 */
public interface CameraCallback {
    void showFocusIndicator(MotionEvent motionEvent);
}
