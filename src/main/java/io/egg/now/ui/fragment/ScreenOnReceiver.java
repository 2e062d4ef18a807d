/*
 * Resumes the camera preview when the screen turns back on, but only if the camera fragment's
 * activity is the top activity of the most recent running task; any other broadcast is ignored.
 */
package io.egg.now.ui.fragment;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

final class ScreenOnReceiver extends BroadcastReceiver {

    final CameraFragment fragment;

    ScreenOnReceiver(CameraFragment cameraFragment) {
        fragment = cameraFragment;
    }

    String screenOnAction = Intent.ACTION_SCREEN_ON;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // equals is called on the constant, so a null action simply does not match.
        if (screenOnAction.equals(action)) {
            ActivityManager activityManager = (ActivityManager) fragment.getActivity()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks(1) returns at most the single most recent task.
            ActivityManager.RunningTaskInfo runningTaskInfo = activityManager.getRunningTasks(1).get(0);
            ComponentName currentComponentName = runningTaskInfo.topActivity;
            // Matching on class name keeps the preview paused when another activity is in front.
            if (currentComponentName.getClassName().equals(fragment.getActivity().getClass().getName())) {
                fragment.cameraView.resumePreview();
            }
        }
    }
}
