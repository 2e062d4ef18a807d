/*
 * Event swipe screen in which the adapter plays each event's media, and the PlaybackListener
 * callbacks show a spinner while loading and prefetch upcoming events once playback starts.
 * Dismissing the top card tells the server its payload was read, deletes the event from Realm, and
 * reloads the events before eventMaxId. The video position is saved with the instance state and
 * restored on resume. A toast message left in AppPrefs is shown half a second after resume.
 */
package io.egg.now.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import io.egg.now.R;
import io.egg.now.api.EventManager;
import io.egg.now.api.MediaPublisher;
import io.egg.now.api.MediaPublisherCallback;
import io.egg.now.api.RealmProvider;
import io.egg.now.api.TokenStore;
import io.egg.now.model.EventRealmObject;
import io.egg.now.request.MarkJiantuReadRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.ui.adapter.EventListAdapter;
import io.egg.now.ui.adapter.PlaybackListener;
import io.realm.Realm;

import java.util.List;

/**
 * Shows events as swipeable cards; removeFirstObjectInAdapter() drops the top event on the server
 * and locally, and onItemClicked() closes the screen.
 */
public class SwipeEventsActivity extends BaseActivity
        implements SwipeFlingAdapterView.onFlingListener, SwipeFlingAdapterView.OnItemClickListener, PlaybackListener {
    SwipeFlingAdapterView swipeView;
    EventListAdapter eventAdapter;
    List<EventRealmObject> events;
    /**
     * The upper bound passed to listEventsBefore each time the list is reloaded.
     */
    Integer eventMaxId;
    MediaPublisher mediaPublisher;
    private ProgressDialog loadingDialog;
    /**
     * Written in onSaveInstanceState and used by onResume as the seek position.
     */
    private int savedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        /* Playing videos */
        if (eventAdapter.mediaType == 1) {
            savedPosition = eventAdapter.videoView.getCurrentPosition();
            eventAdapter.videoView.pause();

            // Stored under "position", but this class restores from savedPosition, not from the
            // bundle.
            outState.putInt("position", savedPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pendingMessage = AppPrefs.getToastMessage(this);
        if (!TextUtils.isEmpty(pendingMessage)) {
            Handler handler = new Handler();
            // Shown 500 ms after resume through a Handler on the main thread; the runnable then
            // clears the saved message.
            handler.postDelayed(new PendingMessageRunnable(this, pendingMessage), 500);
        }

        /* Resume video playback at the saved position */
        if (eventAdapter.mediaType == 1) {
            // Seeks to savedPosition, which stays 0 until state has been saved once, so the first
            // resume plays from the start.
            eventAdapter.videoView.seekTo(savedPosition);
            eventAdapter.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This spinner is separate from BaseActivity's dialog, so it has to be dismissed here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void removeFirstObjectInAdapter() {
        // Requires at least one event; the top card is index 0 of the same list handed to the
        // adapter.
        EventRealmObject top = events.get(0);

        /**
         * Remote operation
         */
        // The payload id is read before removeFromRealm below, because a Realm object can't be
        // read once it is deleted.
        String payloadId = top.getPayload().getId();
        // The token is read with the publisher's context, and MediaPublisherCallback receives the
        // server's answer.
        String token = TokenStore.getToken(mediaPublisher.context);
        MarkJiantuReadRequest request = new MarkJiantuReadRequest(token, payloadId);
        spiceManager.execute(request,
                new MediaPublisherCallback(mediaPublisher, mediaPublisher.context));

        /**
         * Local operation
         */
        Realm realm = RealmProvider.openRealm(this);
        if (realm != null) {
            realm.beginTransaction();
            // Realm writes must happen inside a transaction; if no Realm opens, the event stays
            // stored and comes back on the reload below.
            top.removeFromRealm();
            realm.commitTransaction();
        }

        // Reloading from storage, instead of removing the item from the list, keeps the adapter in
        // line with what Realm holds.
        events = new EventManager().listEventsBefore(this, eventMaxId);
        eventAdapter.setEvents(events);
    }

    @Override
    public final void onPlaybackStarted() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Prefetches media for at most the first three events: 5 queued events download 3, 2
        // download 2, and an empty queue downloads nothing.
        List<EventRealmObject> eventQueue = events;

        int size;
        if (eventQueue.size() >= 3) {
            size = 3;
        } else {
            size = eventQueue.size();
        }

        if (eventQueue.size() > 0) {
            for (int i = 0; i < size; i++) {
                EventManager.downloadMedia(eventQueue.get(i));
            }
        }
    }

    @Override
    public final void onPlaybackStopped() {
        // The spinner is created once and reused; it stays up until onPlaybackStarted or onDestroy
        // dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this, R.style.Dialog_Transparent);
            loadingDialog.setCancelable(true);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        loadingDialog.show();
    }

    @Override
    public final void onItemClicked() {
        finish();
    }
}
