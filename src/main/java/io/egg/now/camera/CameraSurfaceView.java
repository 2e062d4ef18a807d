/*
 * Ties a SurfaceView's surface lifecycle to a CameraController. surfaceCreated marks the surface
 * ready and opens the camera with the stored selfShot flag. surfaceDestroyed clears the flag and
 * releases the camera. Calls to startPreview before the surface exists are dropped, so
 * surfaceCreated is what opens the camera later. On ACTION_UP a tap requests focus and notifies
 * the focus listener.
 */
package io.egg.now.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera preview while its surface exists. A tap asks the camera to focus and shows the
 * focus indicator.
 */
public final class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public CameraController cameraController;
    private CameraCallback focusListener;
    /**
     * Stored only by setSelfshot and used by surfaceCreated and resumePreview; the argument of
     * startPreview does not change it.
     */
    private boolean selfShot;
    private boolean surfaceReady;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraController = new CameraController(context);
        getHolder().addCallback(this);
    }

    public final void setSelfshot(boolean selfShot) {
        this.selfShot = selfShot;
    }

    public final void setCameraFocusListener(CameraCallback focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Opens the front camera when selfShot is true, else the back one. Waits for the surface when
     * it does not exist yet.
     */
    public final void startPreview(boolean selfShot) {
        if (surfaceReady) {
            cameraController.startPreview(getHolder(), selfShot);
        }
    }

    public final void stopPreview() {
        cameraController.stopPreview();
    }

    public final void resumePreview() {
        startPreview(selfShot);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (cameraController.camera != null && cameraController.autoFocusEnabled) {
                // autoFocus with a null callback only focuses and takes nothing; the indicator
                // below is shown even when no focus was requested.
                cameraController.camera.autoFocus(null);
            }
            if (focusListener != null) {
                focusListener.showFocusIndicator(event);
            }
            performClick();
        }
        // Returns true for every action, so the view keeps receiving the gesture through to
        // ACTION_UP.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview(selfShot);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopPreview();
    }
}
