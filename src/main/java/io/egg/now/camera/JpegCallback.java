/*
 * Carries the capture callback and the rotation fixed at takePicture through to the asynchronous
 * picture callback, then wraps the JPEG bytes in PictureData.
 */
package io.egg.now.camera;

import android.hardware.Camera;

import io.egg.now.ui.fragment.CaptureCallback;

/**
 * Hands the JPEG of a taken picture to the capture callback.
 */
final class JpegCallback implements Camera.PictureCallback {

    final CaptureCallback callback;
    final int rotation;

    JpegCallback(CaptureCallback callback, int rotation) {
        this.callback = callback;
        this.rotation = rotation;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        callback.onPictureTaken(new PictureData(data, rotation));
    }
}
