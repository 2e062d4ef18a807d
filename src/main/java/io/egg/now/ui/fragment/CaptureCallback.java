/*
 * Receives the picture data once the camera has taken a photo.
 */
package io.egg.now.ui.fragment;

import io.egg.now.camera.PictureData;

public interface CaptureCallback {
    void onPictureTaken(PictureData data);
}
