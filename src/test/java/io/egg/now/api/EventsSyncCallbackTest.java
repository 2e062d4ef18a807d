/*
 * Feeds JSON pages of events through EventsSyncCallback.onSuccess and checks what EventManager
 * then lists from storage. Small builders assemble event and payload JSON. sync parses a page into
 * Events with the Google HTTP client's Jackson parser and hands it to a new callback. The tests
 * read back with listEvents, listEventsBefore and SessionManager's relation users. The second test
 * also writes a sender filter into the jiantu preferences.
 */
package io.egg.now.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.octo.android.robospice.SpiceManager;

import io.egg.now.model.EventRealmObject;
import io.egg.now.model.Events;
import io.egg.now.service.NowSpiceService;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventsSyncCallbackTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * The event's own display_time is a string of id times ten, for example "30" for id 3, and is
   * separate from the payload's numeric display_time that the listings are ordered by.
   */
  private static String event(int id, String type, String payload) {
    return "{\"id\":" + id + ",\"type\":\"" + type + "\",\"action\":\"new\",\"display_time\":\"" + id * 10
        + "\",\"payload\":" + payload + "}";
  }

  /**
   * Short form whose sender id is always "s".
   */
  private static String payload(String id, int displayTime, boolean original) {
    return payload(id, displayTime, original, "s");
  }

  /**
   * original goes in as a bare JSON boolean, and the sender carries only an id and a display name.
   */
  private static String payload(String id, int displayTime, boolean original, String sender) {
    return "{\"id\":\"" + id + "\",\"media_type\":\"image\",\"display_time\":" + displayTime
        + ",\"original\":" + original + ",\"sender\":{\"id\":\"" + sender + "\",\"display_name\":\"Sender\"}}";
  }

  /**
   * Each call builds its own EventManager and a SpiceManager that is never started; only onSuccess
   * is exercised.
   */
  private void sync(String page) throws IOException {
    Events events = new JsonObjectParser(new JacksonFactory())
        .parseAndClose(new StringReader(page), Events.class);
    new EventsSyncCallback(new EventManager(), context, context,
        new SpiceManager(NowSpiceService.class)).onSuccess(events);
  }

  private static List<Integer> ids(List<EventRealmObject> events) {
    List<Integer> ids = new ArrayList<>();
    for (EventRealmObject event : events) ids.add(event.getId());
    return ids;
  }

  @Test public void syncedEventsAreStoredAndListedInOrder() throws IOException {
    String page = "{\"next\":9,\"updates\":["
        + event(1, "jiantu", payload("p1", 150, true)) + ","
        + event(2, "jiantu", payload("p2", 100, true)) + ","
        + event(3, "jiantu", payload("p3", 300, false)) + ","
        + event(4, "friend", payload("p4", 50, false)) + ","
        + event(2, "jiantu", payload("p2b", 200, true)) + "]}";
    sync(page);

    // New jiantu events, highest id first; event 2 is stored once, with its later payload.
    List<EventRealmObject> listed = EventManager.listEvents(context);
    assertEquals(Arrays.asList(3, 2, 1), ids(listed));
    assertEquals("p2b", listed.get(1).getPayload().getId());
    // Up to an id: non-original payloads first, then by payload display time.
    assertEquals(Arrays.asList(3, 1, 2), ids(new EventManager().listEventsBefore(context, 3)));
    // Up to 2 includes event 2 itself, so the bound is inclusive; both payloads are original, and
    // 150 before 200 gives 1 then 2.
    assertEquals(Arrays.asList(1, 2), ids(new EventManager().listEventsBefore(context, 2)));
    // The sender of a new jiantu is stored and marked contacted.
    assertTrue(SessionManager.getRelationUsers(context, 0).get(0).getRelationship(context).getLastContactTime() > 0);
  }

  @Test public void withTheFriendSenderFilterOnlyFriendsNowsAreListed() throws IOException {
    // Event 3's payload names no sender.
    sync("{\"next\":2,\"updates\":[" + event(1, "jiantu", payload("p1", 10, true, "friend")) + ","
        + event(2, "jiantu", payload("p2", 20, true, "stranger")) + ","
        + event(3, "jiantu", "{\"id\":\"p3\",\"media_type\":\"image\",\"display_time\":30}") + "]}");
    // Makes the sender "friend" a friend locally; with no filter set yet, all three events are
    // still listed.
    SessionManager.updateRelationship(context, "friend", 1, true);
    assertEquals(Arrays.asList(3, 2, 1), ids(EventManager.listEvents(context)));

    // SettingsCallback stores the server's settings where listEvents reads them.
    context.getSharedPreferences("jiantu", Context.MODE_PRIVATE).edit()
        .putString("settings", "{\"sender_filter\":\"friend\"}").commit();
    // With the friend filter, event 2 from "stranger" and event 3 with no sender both drop out,
    // leaving event 1.
    assertEquals(Arrays.asList(1), ids(EventManager.listEvents(context)));
    // listEventsBefore applies the same filter as listEvents.
    assertEquals(Arrays.asList(1), ids(new EventManager().listEventsBefore(context, 3)));
  }
}
