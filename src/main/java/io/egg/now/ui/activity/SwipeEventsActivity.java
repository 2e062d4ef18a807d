package io.egg.now.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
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
    EventListAdapter playerHolder;
    List<EventRealmObject> events;
    Integer eventMaxId;
    MediaPublisher cardAdapter;
    private ProgressDialog progressDialog2;
    /**
     * Playback position captured in onSaveInstanceState and sought to in onResume; stays 0 until
     * the first save.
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
        if (playerHolder.mediaType == 1) {
            int mCurrentPosition = playerHolder.videoView.getCurrentPosition();
            playerHolder.videoView.pause();
            savedPosition = mCurrentPosition;

            outState.putInt("position", savedPosition);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pendingMessage = AppPrefs.getToastMessage(this);
        if (!TextUtils.isEmpty(pendingMessage)) {
            Handler handler = new Handler();
            // Shown after 500 ms; the runnable clears the stored message, so it appears only once.
            handler.postDelayed(new PendingMessageRunnable(this, pendingMessage), 500);
        }

        /* Resume video playback at the saved position */
        if (playerHolder.mediaType == 1) {
            playerHolder.videoView.seekTo(savedPosition);
            playerHolder.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }

    @Override
    public final void removeFirstObjectInAdapter() {
        // Needs a non-empty list; get(0) throws IndexOutOfBoundsException on an empty one.
        EventRealmObject top = events.get(0);

        /**
         * Remote operation
         */
        MediaPublisher publisher = this.cardAdapter;
        com.octo.android.robospice.SpiceManager manager = this.spiceManager;
        // The payload id is read before removeFromRealm below, because a Realm object can't be
        // read once it is deleted.
        String payloadId = top.getPayload().getId();
        new TokenStore();
        String token = TokenStore.getToken(publisher.context);
        MarkJiantuReadRequest request = new MarkJiantuReadRequest(token, payloadId);
        Context context = publisher.context;
        manager.execute(request, new MediaPublisherCallback(publisher, context));

        /**
         * Local operation
         */
        new EventManager();
        Realm realm = RealmProvider.openRealm(this);
        // Without a realm the row is not deleted, and the reload below can return it again.
        if (realm != null) {
            realm.beginTransaction();
            top.removeFromRealm();
            realm.commitTransaction();
        }

        // Reloads from storage instead of editing the list, so the adapter gets the post-delete
        // state, bounded by eventMaxId.
        events = new EventManager().listEventsBefore(this, eventMaxId);
        playerHolder.setEvents(events);
    }

    @Override
    public final void onPlaybackStarted() {
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }

        List<EventRealmObject> eventQueue = events;

        int size;
        // Prefetches the media for at most the first three events: 5 queued gives indexes 0–2, 2
        // queued gives 0–1.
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
        // One transparent spinner is created and reused; it shows while playback is stopped and
        // hides in onPlaybackStarted.
        if (progressDialog2 == null) {
            progressDialog2 = new ProgressDialog(this, R.style.Dialog_Transparent);
            progressDialog2.setCancelable(true);
            progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog2.show();
    }

    @Override
    public final void onItemClicked() {
        finish();
    }
}
