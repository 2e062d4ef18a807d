/*
 * Owns the single open Camera and its recording state. startPreview picks a camera by facing,
 * opens it on the given surface, and records its orientation and focus support. takePicture and
 * startRecording then use that open camera, passing the orientation to JpegCallback and to the
 * MediaRecorder so the output comes out upright. stopPreview releases the camera and clears the
 * field, which lets the next startPreview open one again. The holder saved by startPreview is
 * reused by startRecording for the recorder's preview surface.
 */
package io.egg.now.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.egg.now.ui.fragment.CaptureCallback;
import io.egg.now.util.Logger;

/**
 * Opens the back or the front camera, shows its preview on a surface, takes pictures and records
 * video into the cache directory.
 */
public final class CameraController {
    /**
     * Null whenever no camera is open; within this class only startPreview sets it and only
     * stopPreview clears it.
     */
    public Camera camera;
    /**
     * True when the open camera can focus on request; capture then focuses first.
     */
    public boolean autoFocusEnabled;
    /**
     * Replaced by each startRecording; this class never stops or releases it.
     */
    public MediaRecorder mediaRecorder;

    final Context context;
    /**
     * Surface from the last startPreview; startRecording sends the recorder's preview here, so
     * recording needs a prior startPreview and an open camera.
     */
    SurfaceHolder holder;
    /**
     * The clockwise angle that turns the open camera's pictures upright on a portrait screen.
     */
    int orientation;
    /**
     * Null until the first startRecording.
     */
    String outputPath;

    public CameraController(Context context) {
        this.context = context;
    }

    /**
     * Does nothing while a camera is open. A missing or busy camera is only logged, and camera
     * stays null, so capture does nothing.
     */
    final void startPreview(SurfaceHolder holder, boolean selfShot) {
        if (camera != null) {
            return;
        }
        this.holder = holder;
        int facing = selfShot ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Starts at 0, so when no camera has the wanted facing, camera 0 is opened instead.
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        // Reloads info for the chosen id, because after a loop with no match info still holds the
        // last camera examined rather than camera 0.
        if (Camera.getNumberOfCameras() > 0) {
            Camera.getCameraInfo(cameraId, info);
        }
        orientation = info.orientation;
        try {
            camera = Camera.open(cameraId);
            // For the display orientation below, a front camera reporting 270 gets (360 - 270) %
            // 360 = 90, and a back camera reporting 90 gets 90 unchanged.
            camera.setPreviewDisplay(holder);
            // The front camera's preview is mirrored, so it turns the other way.
            camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - orientation) % 360 : orientation);
            List<String> focusModes = camera.getParameters().getSupportedFocusModes();
            // A null list of focus modes counts as no auto-focus; CameraSurfaceView only calls
            // autoFocus on a tap when this is true.
            autoFocusEnabled = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Logger.logException(e);
            // Releases a camera that opened but failed afterwards and resets the field to null, so
            // the next startPreview tries again; when open itself failed this does nothing.
            stopPreview();
        }
    }

    /**
     * Stops the preview and releases the camera for other apps.
     */
    final void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field is what lets startPreview open a camera again.
            camera = null;
        }
    }

    public final void takePicture(CaptureCallback callback, Camera camera) {
        // Uses the camera passed in rather than the field, so AutoFocusCallback can shoot with the
        // camera that reported focus. The JPEG arrives later in JpegCallback with the orientation
        // current at this call.
        camera.takePicture(null, null, new JpegCallback(callback, orientation));
    }

    /**
     * Records video and sound from the open camera into a new file, whose path getOutputPath
     * returns from now on. CameraFragment.releaseCamera stops the recording.
     */
    public final void startRecording() {
        // The name is the current time in milliseconds, under the app's cache directory.
        outputPath = new File(context.getCacheDir(), System.currentTimeMillis() + ".mp4").getPath();
        // unlock hands the camera over to MediaRecorder and must come before setCamera.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // The setters follow the order MediaRecorder requires: sources, then output format, then
        // encoders and output file, then prepare and start.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Tags the file with the same clockwise angle that pictures are rotated by.
        mediaRecorder.setOrientationHint(orientation);
        mediaRecorder.setOutputFile(outputPath);
        mediaRecorder.setPreviewDisplay(holder.getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            // A failing prepare is only logged; outputPath is still set, and getOutputPath returns
            // it.
            Logger.logException(e);
        }
    }

    public final String getOutputPath() {
        return outputPath;
    }
}
