/*
 * Handles the response to an event fetch. It saves each single-payload event into Realm, stores
 * the users from contact-upload events, and marks the senders of new posts as contacted. It then
 * sends the page's next cursor back to the server in an archive request. The EventManager's
 * callback receives the Events object whether or not there were updates; API errors reach it as
 * (null, error).
 */
package io.egg.now.api;

import android.content.Context;

import io.egg.now.api2.ProgressCallback;
import io.egg.now.model.ApiError;
import io.egg.now.model.Event;
import io.egg.now.model.EventRealmObject;
import io.egg.now.model.Events;
import io.egg.now.model.User;
import io.egg.now.model.UserDb;
import io.egg.now.request.ArchiveEventsRequest;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

final class EventsSyncCallback extends ProgressCallback {

    final EventManager eventManager;
    final Context context;
    final com.octo.android.robospice.SpiceManager client;

    /**
     * progressContext goes to the base class. context is used for Realm, the token and follow-up
     * requests; EventManager passes the same object for both.
     */
    EventsSyncCallback(EventManager eventManager, Context progressContext,
                       Context context, com.octo.android.robospice.SpiceManager client) {
        super(progressContext);
        this.eventManager = eventManager;
        this.context = context;
        this.client = client;
    }

    @Override public final void onSuccess(final Object data) {
        Events events = (Events) data;
        super.onSuccess(events);

        // A page with no updates writes nothing and sends no archive request, but the callback
        // below is still told.
        if (events.getUpdates().size() > 0) {
            // Save the events to local database.
            Realm realm = RealmProvider.openRealm(context);
            // When Realm cannot be opened, saving is skipped, but the archive request below is
            // still sent.
            if (realm != null) {
                realm.setAutoRefresh(true);

                for (Event event : events.getUpdates()) {
                    List<Object> payloads = event.getPayloadList();
                    // Contact-upload events only save their User payloads through saveUsers with 4
                    // as the last argument. They are never written as events.
                    if (event.isUploadContact()) {
                        List<User> contacts = new ArrayList<>();
                        for (Object obj : event.getPayloadList()) {
                            if (obj instanceof User) {
                                contacts.add((User) obj);
                            }
                        }

                        SessionManager.saveUsers(context, contacts, 4);
                        continue;
                    }

                    // Only events with exactly one payload are stored; events with zero or several
                    // payloads are skipped here.
                    if (payloads.size() == 1) {
                        // The transaction wraps createOrUpdateObjectFromJson, so a stored object
                        // with the same primary key is updated rather than added again.
                        realm.beginTransaction();
                        EventRealmObject eventRealmObject =
                                realm.createOrUpdateObjectFromJson(EventRealmObject.class,
                                        event.toString());
                        realm.commitTransaction();

                        // Mark the sender as contacted
                        if (eventRealmObject.isNewJiantu() || eventRealmObject.isNewNow()) {
                            UserDb sender = eventRealmObject.getPayload().getSender();
                            if (sender != null) {
                                String receiverId = sender.getId();
                                // The sender's id is the one marked as contacted.
                                SessionManager.markUserContacted(context, receiverId);
                            }
                        }
                    }
                }
            }

            // Send the next cursor of the received page back to the server
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(context);
            ArchiveEventsRequest archiveRequest =
                    new ArchiveEventsRequest(token, events.getNext());
            // getNext supplies the cursor of the page just received, and the response goes to
            // EventsPageCallback, which adds nothing to the base handling.
            client.execute(archiveRequest, new EventsPageCallback(eventManager, context));
        }

        // Runs after the archive request is queued, without waiting for that request's response.
        if (eventManager.callback != null) {
            eventManager.callback.onResult(events, null);
        }
    }

    /**
     * The EventManager's callback receives (null, error) after the base error handling.
     */
    @Override public final void onApiError(ApiError e) {
        super.onApiError(e);

        if (eventManager.callback != null) {
            eventManager.callback.onResult(null, e);
        }
    }
}
