/*
 * Camera screen that drives the CameraController owned by cameraView. capturePhoto takes a picture
 * through captureCallback, autofocusing first when the controller has autofocus enabled.
 * startRecording and releaseCamera begin and stop video, and getPhotoPath reports the controller's
 * output file. switchCamera flips between facings by restarting the preview. The preview stops on
 * pause, and the screen-on receiver is unregistered on destroy.
 */
package io.egg.now.ui.fragment;

import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ImageView;

import io.egg.now.camera.AutoFocusCallback;
import io.egg.now.camera.CameraCallback;
import io.egg.now.camera.CameraController;
import io.egg.now.camera.CameraSurfaceView;
import io.egg.now.util.Logger;

public class CameraFragment extends BaseSpiceFragment implements CameraCallback {
    CameraSurfaceView cameraView;
    ImageView focusView;
    Animation focusAnimation;
    /**
     * Must be set before capturePhoto is called; while it is null, capturePhoto does nothing.
     */
    public CaptureCallback captureCallback;

    ScreenOnReceiver screenOnReceiver;

    public CameraFragment() {
    }

    public final void capturePhoto() {
        if (captureCallback != null) {
            CameraController controller = cameraView.cameraController;
            if (controller != null && controller.camera != null) {
                // With autofocus on, the request goes to AutoFocusCallback, which is given both
                // the controller and the capture callback. Without autofocus, the picture is taken
                // straight away.
                if (controller.autoFocusEnabled) {
                    Logger.debug("Auto focus is enabled. Focusing ...");
                    controller.camera.autoFocus(new AutoFocusCallback(controller, captureCallback));
                } else {
                    controller.takePicture(captureCallback, controller.camera);
                }
            }
        }
    }


    public final String getPhotoPath() {
        // Returns null when cameraView has no controller.
        if (cameraView.cameraController != null) {
            return cameraView.cameraController.getOutputPath();
        }
        return null;
    }

    /**
     * Records video from the open camera; releaseCamera stops it and getPhotoPath gives its file.
     */
    public final void startRecording() {
        CameraController controller = cameraView.cameraController;
        if (controller != null && controller.camera != null) {
            controller.startRecording();
        }
    }

    public final void releaseCamera() {
        CameraController controller = cameraView.cameraController;
        // Acts only while a recorder exists; the error listener and preview display are cleared
        // before the recorder is stopped.
        if (controller != null && controller.mediaRecorder != null) {
            controller.mediaRecorder.setOnErrorListener(null);
            controller.mediaRecorder.setPreviewDisplay(null);
            try {
                // MediaRecorder.stop throws RuntimeException when no valid data was recorded. The
                // exception is logged, and finally still releases and nulls the recorder so later
                // calls skip it.
                controller.mediaRecorder.stop();
            } catch (RuntimeException e) {
                Logger.logException(e);
            } finally {
                controller.mediaRecorder.release();
                controller.mediaRecorder = null;
            }
        }
    }

    /**
     * Starts false and is flipped on each switchCamera, then passed to the view as the facing to
     * use.
     */
    boolean selfShot = false;

    public final void switchCamera() {
        selfShot = !selfShot;
        // The preview is stopped before the facing changes and restarted with the new value.
        cameraView.stopPreview();
        cameraView.setSelfshot(selfShot);
        cameraView.startPreview(selfShot);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart the preview here.
        cameraView.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onDataLoaded(String actionName) {

    }

    @Override
    public final void showFocusIndicator(MotionEvent motionEvent) {
        // Centres the indicator on the touch point: an 80-wide view touched at x=200 gets
        // setX(160).
        focusView.setX(motionEvent.getX() - focusView.getWidth() / 2);
        focusView.setY(motionEvent.getY() - focusView.getHeight() / 2);
        // A fresh listener shows focusView when the animation starts and hides it when the
        // animation ends.
        focusAnimation.setAnimationListener(new FocusAnimationListener(this));
        focusView.startAnimation(focusAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered through the activity only when one was set.
        if (screenOnReceiver != null) {
            getActivity().unregisterReceiver(screenOnReceiver);
        }
    }
}
