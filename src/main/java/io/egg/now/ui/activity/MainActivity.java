/*
 * Drives the signed-in main screen. It adds CameraFragment once and reconnects to it after
 * recreation. Captured photos, recorded videos and album picks go to the editor through Navigator,
 * each with its own mode. The feed button's count of received nows is refreshed on every resume
 * and again through EventsRefreshCallback when the sync started there completes. toggleRecording
 * flips the recording flag together with the button text.
 */
package io.egg.now.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import java.io.FileNotFoundException;
import java.util.List;

import io.egg.now.R;
import io.egg.now.api.EventManager;
import io.egg.now.camera.PictureData;
import io.egg.now.model.EventRealmObject;
import io.egg.now.share.AppPrefs;
import io.egg.now.ui.fragment.CameraFragment;
import io.egg.now.ui.fragment.CameraFragment_;
import io.egg.now.ui.fragment.CaptureCallback;
import io.egg.now.ui.fragment.MainCoachmarkFragment;
import io.egg.now.util.DiskBitmapCache;
import io.egg.now.util.Logger;
import io.egg.now.util.Navigator;
import io.egg.now.util.ToastUtils;

/**
 * The signed-in main screen: the camera, the editor's other sources (text, album, video), and the
 * received nows, friends and settings. MainActivity_ sets activity_main and binds its buttons.
 */
public class MainActivity extends BaseActivity implements CaptureCallback {
    /**
     * Request code that onActivityResult matches to tell the album pick apart from other results.
     */
    static final int REQUEST_ALBUM = 1;

    /**
     * Created with the activity, so the callback set in onCreate lasts as long as the activity.
     */
    final EventManager eventManager = new EventManager();
    CameraFragment cameraFragment;
    Button eventsButton;
    Button recordButton;
    View coachmark;
    /**
     * Shown once when the screen resumes; senders put it in the "toastText" extra.
     */
    String toastText;
    /**
     * False at start and flipped only by toggleRecording.
     */
    boolean recording;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment; after recreation the fragment manager has restored
        // it, and adding again would put a second one in the container.
        if (savedInstanceState == null) {
            cameraFragment = new CameraFragment_();
            getFragmentManager().beginTransaction().add(R.id.main_camera_container, cameraFragment).commit();
        } else {
            cameraFragment = (CameraFragment) getFragmentManager().findFragmentById(R.id.main_camera_container);
        }
        // Set on both paths so the fragment reports captures to this instance, including after
        // recreation.
        cameraFragment.captureCallback = this;
        eventManager.setCallback(new EventsRefreshCallback(this));
    }

    /**
     * The coachmark covers the screen until it is tapped away once.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The cover view is shown on every create until the flag is saved, but its fragment is
        // only added on a fresh start, since a recreated activity gets it back from the fragment
        // manager.
        if (!AppPrefs.isMainCoachmarkShown(this)) {
            coachmark.setVisibility(View.VISIBLE);
            if (savedInstanceState == null) {
                getFragmentManager().beginTransaction().add(R.id.main_coachmark_container, new MainCoachmarkFragment()).commit();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // MainActivity_ reads the extras again from the new intent.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showSuccessToast(this, toastText);
            // Cleared after showing, so a later resume, such as a return from the editor, does not
            // show the toast again.
            toastText = null;
        }
        // Counts from what is stored first, then syncs; EventsRefreshCallback counts again once
        // the sync reports back.
        refreshEventCount();
        eventManager.syncEvents(this, spiceManager);
    }

    /**
     * Counts the received nows on the feed button.
     */
    final void refreshEventCount() {
        // The number is the size of listEvents, read anew on every call.
        eventsButton.setText(getString(R.string.main_events, EventManager.listEvents(this).size()));
    }

    /**
     * Opens the feed at the newest received now.
     */
    final void openEvents() {
        List<EventRealmObject> events = EventManager.listEvents(this);
        // Passes the first listed event's id, or 0 when there are no events.
        int maxEventId = events.isEmpty() ? 0 : events.get(0).getId();
        EventsActivity_.createBuilder(this).maxEventId(maxEventId).start();
    }

    @Override
    public final void onPictureTaken(PictureData data) {
        // The photo travels through the static field rather than the intent, so openEditor gets a
        // null path; a JPEG that fails to decode leaves the field null.
        HomeActivity.capturedBitmap = data.getBitmap();
        // The editor's modes: 1 text on a colour, 2 album image, 3 camera photo, 4 video.
        Navigator.openEditor(this, 3, null);
    }

    /**
     * The first press starts recording, the second stops it and edits the video.
     */
    final void toggleRecording() {
        if (!recording) {
            cameraFragment.startRecording();
            recording = true;
            recordButton.setText(R.string.main_record_stop);
        } else {
            // The camera is released before the editor opens; the editor gets the path from
            // getPhotoPath in mode 4.
            cameraFragment.releaseCamera();
            recording = false;
            recordButton.setText(R.string.main_record);
            Navigator.openEditor(this, 4, cameraFragment.getPhotoPath());
        }
    }

    final void pickAlbumImage() {
        // Picks from the external images store; the result comes back to onActivityResult under
        // REQUEST_ALBUM.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    /**
     * The editor reads the album image from the bitmap cache under "album_file".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, is ignored.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // A URI that cannot be opened throws FileNotFoundException, which is logged, and
                // the editor is not opened.
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                new DiskBitmapCache(this).put("album_file", bitmap);
                // The URI string is passed along, but the image itself travels through the cache.
                Navigator.openEditor(this, 2, uri.toString());
            } catch (FileNotFoundException e) {
                Logger.logException(e);
            }
        }
    }

    final void hideCoachmark() {
        // The saved flag keeps onPostCreate from showing the coachmark on later creates.
        AppPrefs.setMainCoachmarkShown(this);
        // Removes the fragment added in onPostCreate, then hides the cover view.
        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.main_coachmark_container)).commit();
        coachmark.setVisibility(View.GONE);
    }
}
