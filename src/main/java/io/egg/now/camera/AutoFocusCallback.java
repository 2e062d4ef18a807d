/*
 * Links the camera's auto-focus result to a capture: once focusing ends, it asks CameraController
 * to shoot with the stored CaptureCallback, using the camera that reported.
 */
package io.egg.now.camera;

import android.hardware.Camera;

import io.egg.now.ui.fragment.CaptureCallback;

/**
 * Takes the picture once the camera has finished focusing, whether or not focus was found.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {

    final CameraController controller;
    final CaptureCallback callback;

    public AutoFocusCallback(CameraController controller, CaptureCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        controller.takePicture(callback, camera);
    }
}
