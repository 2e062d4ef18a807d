/*
 * Fetches events from the server and reads stored events back from Realm for the feed. syncEvents
 * sends a fetch request, and its EventsSyncCallback saves the results into Realm and reports
 * through the inherited callback field. The list methods query that same Realm store by type and
 * action; the Jiantu feed methods drop events from non-friends when the saved sender filter is
 * "friend". Each list method returns an empty ArrayList when Realm cannot be opened. downloadMedia
 * fills the image loader's disk cache for an event's image.
 */
package io.egg.now.api;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.egg.now.model.Event;
import io.egg.now.model.EventRealmObject;
import io.egg.now.model.Payload;
import io.egg.now.model.PayloadRealmObject;
import io.egg.now.model.Settings;
import io.egg.now.model.UserDb;
import io.egg.now.request.FetchEventsRequest;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles event API.
 */
public final class EventManager extends BaseRequest {

    /**
     * The same context is passed to the callback twice, once for the base progress handling and
     * once for Realm and the follow-up requests.
     */
    public final void syncEvents(Context context, com.octo.android.robospice.SpiceManager client) {
        // Make the request
        TokenStore tokenStore = new TokenStore();
        String token = tokenStore.getToken(context);
        FetchEventsRequest request = new FetchEventsRequest(token);
        client.execute(request, new EventsSyncCallback(this, context, context, client));
    }

    /**
     * Returns new-action Jiantu events, sorted by display_time and then by id, both with false as
     * the ascending flag. When the friend filter is active, only events from friends are kept.
     */
    public static List<EventRealmObject> listEvents(Context context) {
        List<EventRealmObject> results;
        // A null Realm leads to an empty list rather than an exception.
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) {
            results = new ArrayList<>();
        } else {
            RealmQuery<EventRealmObject> query = realm.where(EventRealmObject.class);
            query.equalTo("type", Event.TYPE_JIANTU);
            query.equalTo("action", Event.ACTION_NEW);
            RealmResults<EventRealmObject> sortedResults = query.findAll();
            results = sortedResults;
            sortedResults.sort("display_time", false);
            sortedResults.sort("id", false);

            // Filter friends only
            Settings settings = SettingsRequest.loadSettings(context);
            // The filter applies only when settings exist and the sender filter is exactly
            // "friend". Missing settings or an empty filter keep every event.
            if (settings != null && !TextUtils.isEmpty(settings.getSenderFilter()) &&
                    settings.getSenderFilter().equals("friend")) {
                List<EventRealmObject> filteredResults = new ArrayList<>();
                for (EventRealmObject event : results) {
                    UserDb sender = event.getPayload().getSender();
                    // An event with no sender counts as not from a friend and is dropped.
                    boolean friend = sender != null && sender.getRelationship(context, true).isFriend();
                    if (friend) {
                        filteredResults.add(event);
                    }
                }
                // Once filtered, the result is a plain ArrayList rather than the RealmResults.
                results = filteredResults;
            }
        }

        return results;
    }

    /**
     * This method generate the feed from real time Jiantu.
     * @param context Application context
     * @param beforeId Max event id to fetch
     * @return list of events
     */
    public final List<EventRealmObject> listEventsBefore(Context context, int beforeId) {
        // Starts as the Realm results and is replaced by a re-sorted copy whenever the query finds
        // at least one event.
        List<EventRealmObject> results;
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) {
            results = new ArrayList<>();
        } else {
            RealmQuery<EventRealmObject> query = realm.where(EventRealmObject.class);
            query.equalTo("type", Event.TYPE_JIANTU);
            query.equalTo("action", Event.ACTION_NEW);
            // beforeId is inclusive. With beforeId 10, an event with id 10 is returned, and one
            // with id 11 is not.
            query.lessThanOrEqualTo("id", beforeId);
            RealmResults<EventRealmObject> sortedResults = query.findAll();
            results = sortedResults;
            sortedResults.sort("display_time", false);
            sortedResults.sort("id", false);

            // An empty result is returned unchanged, skipping the copy, the filter and the
            // comparator sort.
            if (results.size() != 0) {
                // Copy the results into a modifiable list
                List<EventRealmObject> filteredResults = new ArrayList<>(results.size());
                for (EventRealmObject event : results) {
                    filteredResults.add(event);
                }

                // Filter friends only
                Settings settings = SettingsRequest.loadSettings(context);
                if (settings != null && !TextUtils.isEmpty(settings.getSenderFilter()) &&
                        settings.getSenderFilter().equals("friend")) {
                    List<EventRealmObject> removeList = new ArrayList<>();
                    for (EventRealmObject event : filteredResults) {
                        UserDb sender = event.getPayload().getSender();
                        boolean friend = sender != null && sender.getRelationship(context, true).isFriend();
                        if (!friend) {
                            removeList.add(event);
                        }
                    }
                    // Non-friends are collected first and removed afterwards so the list is not
                    // modified while it is being iterated.
                    filteredResults.removeAll(removeList);
                }

                // The comparator's order replaces the Realm sort: non-original payloads come
                // first, then events by ascending display time.
                Collections.sort(filteredResults, new EventComparator(this));
                results = filteredResults;
            }
        }

        return results;
    }

    /**
     * Unlike the other list methods, takes type and action from the caller, keeps only unread
     * events, sorts by id with false as the ascending flag, and never applies the friend filter.
     */
    public static List<EventRealmObject> listEventsByTypeAndAction(Context context, String type,
                                                                   String action) {
        List<EventRealmObject> results;
        Realm realm = RealmProvider.openRealm(context);
        if (realm == null) {
            results = new ArrayList<>();
        } else {
            RealmQuery<EventRealmObject> query = realm.where(EventRealmObject.class);
            query.equalTo("type", type);
            query.equalTo("action", action);
            query.equalTo("read", false);
            results = query.findAllSorted("id", false);
        }

        return results;
    }

    /**
     * Any exception, for example from a null payload or a null media field, is caught and ignored,
     * so a failed download is silent.
     */
    public static void downloadMedia(EventRealmObject event) {
        try {
            PayloadRealmObject payload = event.getPayload();
            DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
            // With disk caching on, a later display of the same URL can be served from the image
            // loader's disk cache.
            imageOptionsBuilder.cacheOnDisk(true);
            // Only non-local media set the extra for downloader to the payload id; for local media it stays unset.
            if (!payload.getMedia_source().equals("Local")) {
                imageOptionsBuilder.extraForDownloader(payload.getId());
            }

            DisplayImageOptions options = imageOptionsBuilder.build();
            String url = event.getPayload().getMedia_url();
            event.getPayload().getMedia_source();
            event.getPayload().getId();
            // Videos only start an empty thread; images are loaded through the image loader
            if (payload.getMedia_type().equals(Payload.MEDIA_TYPE_VIDEO)) {
                Thread downloadThread = new Thread(new EmptyRunnable());
                downloadThread.start();
            } else {
                ImageLoader imageLoader = ImageLoader.getInstance();
                // No listener is passed, so nothing here receives the loaded bitmap; the load only
                // fills the cache.
                imageLoader.loadImage(url, options, null);
            }

        } catch (Exception e) {
            // ignore
        }
    }
}
