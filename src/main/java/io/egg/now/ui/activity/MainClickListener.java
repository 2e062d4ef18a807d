/*
 * Handles taps on the main screen's buttons by switching on the view id. Camera actions go to the
 * activity's cameraFragment, and the other buttons call activity methods or start other screens
 * through their builders. MainActivity_.onViewChanged creates one instance per button, and all of
 * them hold the same activity.
 */
package io.egg.now.ui.activity;

import android.view.View;

import io.egg.now.R;
import io.egg.now.util.Navigator;

/**
 * Runs the main screen's buttons.
 */
final class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_capture_button:
                activity.cameraFragment.capturePhoto();
                break;
            case R.id.main_switch_button:
                activity.cameraFragment.switchCamera();
                break;
            case R.id.main_record_button:
                activity.toggleRecording();
                break;
            case R.id.main_text_button:
                Navigator.openEditor(activity, 1, null);
                break;
            case R.id.main_album_button:
                activity.pickAlbumImage();
                break;
            case R.id.main_events_button:
                activity.openEvents();
                break;
            case R.id.main_friends_button:
                // The friends screen is started through createBuilder and the settings screen
                // through intentBuilder. Both start directly from the main activity.
                FriendsActivity_.createBuilder(activity).start();
                break;
            case R.id.main_settings_button:
                SettingsActivity_.intentBuilder(activity).start();
                break;
            case R.id.main_coachmark_container:
                activity.hideCoachmark();
                // The switch has no default, so a click on any id not listed here does nothing.
                break;
        }
    }
}
