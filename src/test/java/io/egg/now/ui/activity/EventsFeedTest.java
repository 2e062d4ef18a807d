/*
 * Runs the events feed from end to end under Robolectric: Alice publishes image or video nows to
 * Bob through MediaPublisher, Bob syncs them with EventManager, and EventsActivity_ is opened on
 * the stored events. Helpers set up each stage in order: sendNow saves Alice's session, sync then
 * saves Bob's, and openFeed reads what sync stored. Because sync runs last, Bob is the signed-in
 * user when the feed opens. Every asynchronous step is awaited with ServerHarness.idleUntil. The
 * tests then check the cards, swipes, replies and the server-side read and archive state.
 */
package io.egg.now.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.octo.android.robospice.SpiceManager;

import io.egg.now.NowApplication;
import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.EventManager;
import io.egg.now.api.MediaPublisher;
import io.egg.now.api.RealmProvider;
import io.egg.now.api.SessionManager;
import io.egg.now.model.Contact;
import io.egg.now.model.Event;
import io.egg.now.model.EventRealmObject;
import io.egg.now.model.Events;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.model.UserDb;
import io.egg.now.request.CreateJiantuRequest;
import io.egg.now.request.FetchEventsRequest;
import io.egg.now.request.UploadContactsRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.FontLoader;
import io.egg.now.util.KeyUtils;
import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Alice sends nows to Bob through MediaPublisher; Bob syncs them from the server stand-in and
 * views them on the events screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NowApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsFeedTest {
  /**
   * Used both for Alice's account and for the contact Bob uploads, so the address-book entry
   * matches her.
   */
  private static final String ALICE_PHONE = "13800000001";
  /**
   * Width of the sent bitmap; the feed test requires the shown image to be narrower than this.
   */
  private static final int SENT_WIDTH = 1280;

  private ServerHarness harness;
  private SpiceManager spiceManager;
  private LoginReturn alice;
  private LoginReturn bob;
  private ActivityController<EventsActivity_> controller;

  /**
   * The harness comes first because the SpiceManager is started on its application. Both accounts
   * exist before any test sends or syncs.
   */
  @Before public void setUp() throws Exception {
    harness = new ServerHarness();
    spiceManager = new SpiceManager(NowSpiceService.class);
    spiceManager.start(harness.app);
    alice = harness.account(ALICE_PHONE, "alice");
    bob = harness.account("13800000002", "bob");
  }

  /**
   * controller stays null in tests that never open the feed. ImageLoader's singleton is destroyed
   * so no loader state carries into the next test.
   */
  @After public void tearDown() {
    if (controller != null) {
      controller.pause().stop().destroy();
    }
    spiceManager.shouldStop();
    harness.stop();
    ImageLoader.getInstance().destroy();
  }

  /** Alice sends Bob a picture of one colour, encrypted and uploaded as the editor's send does. */
  private void sendNow(int color) throws InterruptedException {
    // Saving Alice's session here means the next sync call must save Bob's before his view of the
    // server is used.
    SessionManager.saveSession(harness.app, alice.getUser(), alice.getJtToken());
    MediaPublisher publisher = new MediaPublisher();
    publisher.context = harness.app;
    AtomicReference<Object> sent = new AtomicReference<>();
    // Only a non-null result ends the wait below. A callback that reports just an error leaves
    // sent empty, so the wait runs out and fails with "not sent".
    publisher.setCallback((result, error) -> sent.set(result));
    Bitmap bitmap = Bitmap.createBitmap(SENT_WIDTH, 960, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(color);
    NowMediaMeta meta = new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_IMAGE, "camera", "hi");
    // For Color.RED the stored colour is "ffff0000", which the first test reads back from each
    // event's payload.
    meta.setColor(Integer.toHexString(color));
    publisher.publishInBackground(spiceManager, Collections.singletonList(bob.getUser().getId()), bitmap, meta, null);
    assertTrue("not sent", ServerHarness.idleUntil(() -> sent.get() != null));
  }

  /**
   * Gives a fixed order of two nows, red first, for the feed tests.
   */
  private void sendRedThenBlue() throws InterruptedException {
    sendNow(Color.RED);
    // The payload display time counts seconds.
    Thread.sleep(1100);
    sendNow(Color.BLUE);
  }

  /** Bob signs in and syncs, as the main screen does on resume. */
  private Events sync() throws InterruptedException {
    // Switching the session to Bob makes the sync fetch his events, not Alice's.
    SessionManager.saveSession(harness.app, bob.getUser(), bob.getJtToken());
    EventManager eventManager = new EventManager();
    AtomicReference<Object> synced = new AtomicReference<>();
    eventManager.setCallback((result, error) -> synced.set(result));
    eventManager.syncEvents(harness.app, spiceManager);
    assertTrue("not synced", ServerHarness.idleUntil(() -> synced.get() != null));
    // The callback's result is cast to Events unchecked; the first test counts and inspects its
    // updates.
    return (Events) synced.get();
  }

  /** Opens the feed at the newest event, as the main screen does. */
  private EventsActivity_ openFeed() {
    // Takes the id of element 0 of the stored list as maxEventId. It throws if nothing was stored,
    // so sync must run first.
    int maxEventId = EventManager.listEvents(harness.app).get(0).getId();
    Intent intent = EventsActivity_.createBuilder(harness.app).maxEventId(maxEventId).get();
    controller = Robolectric.buildActivity(EventsActivity_.class, intent).setup();
    return controller.get();
  }

  /**
   * Child 0 of the swipe view is treated as the card currently on top.
   */
  private static View topCard(EventsActivity_ activity) {
    return activity.swipeView.getChildAt(0);
  }

  /**
   * The wait's result is ignored on purpose. If no bitmap drawable arrives, the method returns
   * null instead of failing, which the broken-card test expects.
   */
  private static Bitmap shownImage(View card) throws InterruptedException {
    ImageView image = card.findViewById(R.id.event_image_view);
    ServerHarness.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
  }

  private static void assertColor(int expected, Bitmap bitmap) {
    assertNotNull("no image", bitmap);
    // Samples the centre pixel, for example (640, 480) on a 1280 by 960 bitmap, so scaling cannot
    // move it off the solid colour.
    int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    // JPEG quality 70 shifts the colour a little.
    assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(expected)) < 16
        && Math.abs(Color.green(pixel) - Color.green(expected)) < 16
        && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 16);
  }

  /**
   * Builds a full horizontal drag at a fixed height. It goes down at x 10, moves to 200, then to
   * the view's width, and lifts there, with the events 10 ms apart.
   */
  private static void swipeAway(View swipeView) {
    long t = SystemClock.uptimeMillis();
    float y = 100;
    swipeView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
    swipeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
    swipeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, swipeView.getWidth(), y, 0));
    swipeView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, swipeView.getWidth(), y, 0));
  }

  /**
   * Bob uploads Alice as a contact before she sends, so the sync holds her two nows plus one
   * contact-upload event.
   */
  @Test public void syncStoresTheReceivedNowsAndAddressBookMatchesThenArchives() throws Exception {
    List<Contact> contacts = new ArrayList<>();
    contacts.add(new Contact("Alice", ALICE_PHONE));
    harness.call(new UploadContactsRequest(bob.getJtToken(), contacts));
    sendNow(Color.RED);
    sendNow(Color.BLUE);

    Events events = sync();

    // Three updates come from the server, but only the two jiantu events are stored, as the next
    // checks show.
    assertEquals(3, events.getUpdates().size());
    // Each now's colour travels in its metadata.
    List<Object> colors = new ArrayList<>();
    for (Event event : events.getUpdates()) {
      // Non-jiantu updates are skipped, so the list holds only colours, in the order the server
      // returned them.
      if (event.getType().equals("jiantu")) colors.add(((Map<String, Object>) event.get("payload")).get("color"));
    }
    assertEquals(Arrays.asList(Integer.toHexString(Color.RED), Integer.toHexString(Color.BLUE)), colors);
    List<EventRealmObject> stored = EventManager.listEvents(harness.app);
    assertEquals(2, stored.size());
    for (EventRealmObject event : stored) {
      assertEquals("alice", event.getPayload().getSender().getUsername());
      assertTrue(event.getPayload().getMedia_url().contains("/media/"));
    }
    // The contact-upload event becomes an address-book relation; the sender is marked contacted.
    List<UserDb> inContact = SessionManager.getRelationUsers(harness.app, 4);
    assertEquals(1, inContact.size());
    assertEquals(alice.getUser().getId(), inContact.get(0).getId());
    assertTrue(inContact.get(0).getRelationship(harness.app).getLastContactTime() > 0);
    // The cursor moved: the server has nothing new for Bob.
    assertTrue("not archived", ServerHarness.idleUntil(() -> {
      try {
        // Polls the server until Bob's fetch comes back empty. Any request failure is rethrown as
        // an AssertionError, so it fails the test at once instead of being retried.
        return ((Events) harness.call(new FetchEventsRequest(bob.getJtToken()))).getUpdates().isEmpty();
      } catch (Exception e) {
        throw new AssertionError(e);
      }
    }));
  }

  @Test public void theFeedShowsTwoNowsOldestFirstWithTheDecryptedImage() throws Exception {
    sendRedThenBlue();
    sync();

    // Both nows are stored before this point, so the adapter should hold exactly two cards.
    EventsActivity_ activity = openFeed();

    // The red now was sent first and is expected on top, which gives the oldest-first order.
    assertEquals(2, activity.eventAdapter.getCount());
    View card = topCard(activity);
    assertEquals("alice", ((TextView) card.findViewById(R.id.event_user_name)).getText().toString());
    assertFalse(((TextView) card.findViewById(R.id.event_date)).getText().toString().isEmpty());
    // With two cards loaded the shimmer view shows on the top card; the swipe test expects it gone
    // once one card is left.
    assertEquals(View.VISIBLE, card.findViewById(R.id.shimmer).getVisibility());
    Bitmap shown = shownImage(card);
    assertColor(Color.RED, shown);
    // Decoded down to the screen's size, not at the size sent.
    assertTrue(String.valueOf(shown.getWidth()), shown.getWidth() < SENT_WIDTH);
  }

  /**
   * Swiping the first card should mark it read on the server, delete it locally, and bring the
   * second card up with its image.
   */
  @Test public void swipingACardMarksItReadOnTheServerAndRemovesIt() throws Exception {
    sendRedThenBlue();
    sync();
    EventsActivity_ activity = openFeed();
    // The payload id is read before the swipe, while the first card is still at index 0 of
    // activity.events.
    String first = activity.events.get(0).getPayload().getId();

    swipeAway(activity.swipeView);

    assertTrue("not read", ServerHarness.idleUntil(() -> harness.server.isRead(first, bob.getUser().getId())));
    List<EventRealmObject> left = EventManager.listEvents(harness.app);
    assertEquals(1, left.size());
    // The remaining stored event must be the other now, not the swiped one.
    assertFalse(first.equals(left.get(0).getPayload().getId()));
    assertEquals(1, activity.eventAdapter.getCount());
    View card = topCard(activity);
    assertEquals(View.GONE, card.findViewById(R.id.shimmer).getVisibility());
    assertColor(Color.BLUE, shownImage(card));
  }

  /**
   * Sends one green now, then adds an older broken event that must not block it.
   */
  @Test public void aCardWithoutSenderWhoseDownloadFailsDoesNotStopTheNext() throws Exception {
    sendNow(Color.GREEN);
    sync();
    // An older event whose sender is unknown and whose media the server does not have.
    Realm realm = RealmProvider.openRealm(harness.app);
    // The hand-written JSON has id 0, no sender and a media URL on the harness port that the
    // server does not serve. openFeed then still takes the green event's id as maxEventId.
    realm.beginTransaction();
    realm.createOrUpdateObjectFromJson(EventRealmObject.class, "{\"id\":0,\"type\":\"jiantu\",\"action\":\"new\","
        + "\"payload\":{\"id\":\"gone\",\"media_type\":\"image\",\"media_source\":\"camera\",\"display_time\":1,"
        + "\"media_url\":\"http://127.0.0.1:" + harness.server.getPort() + "/media/404\"}}");
    realm.commitTransaction();
    EventsActivity_ activity = openFeed();

    // The broken event is expected on top, so it is checked first and then swiped away.
    View broken = topCard(activity);
    // A missing sender leaves the name empty instead of failing the bind.
    assertEquals("", ((TextView) broken.findViewById(R.id.event_user_name)).getText().toString());
    assertEquals(null, shownImage(broken));
    // The failed download ends the wait: the loading spinner no longer covers the card.
    assertTrue(ServerHarness.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
    // After the swipe the green card must load normally, which shows the failure did not stop
    // later cards.
    swipeAway(activity.swipeView);

    View next = topCard(activity);
    assertEquals("alice", ((TextView) next.findViewById(R.id.event_user_name)).getText().toString());
    assertColor(Color.GREEN, shownImage(next));
  }

  @Test public void aVideoIsCachedDecryptedAndPlayedUnderItsText() throws Exception {
    // A fixed seed gives the same 5000 bytes on every run, so the cached file can be compared byte
    // for byte.
    byte[] video = new byte[5000];
    new Random(7).nextBytes(video);
    File file = new File(harness.app.getCacheDir(), "sent.mp4");
    Files.write(file.toPath(), video);
    // The receiver is a bare UserDb that carries only Bob's id, which is all publishFile is given
    // to address him.
    UserDb receiver = new UserDb();
    receiver.setId(bob.getUser().getId());
    SessionManager.saveSession(harness.app, alice.getUser(), alice.getJtToken());
    MediaPublisher publisher = new MediaPublisher();
    publisher.context = harness.app;
    AtomicReference<Object> sent = new AtomicReference<>();
    publisher.setCallback((result, error) -> sent.set(result));
    // The meta's text, gravity, size and layout values are checked below against the played card's
    // text view.
    publisher.publishFile(spiceManager, Collections.singletonList(receiver), new ArrayList<Contact>(), file.getPath(),
        new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_VIDEO, "camera", "hello", new int[] {200, 100}, "center", 20,
            600, 400, 40, 200, 1f, FontLoader.loadFont(harness.app, 2)));
    assertTrue("not sent", ServerHarness.idleUntil(() -> sent.get() != null));
    sync();

    View card = topCard(openFeed());

    VideoView videoView = card.findViewById(R.id.event_video_view);
    assertTrue("not played", ServerHarness.idleUntil(() -> shadowOf(videoView).getVideoURIString() != null));
    // The played URI points at a local file whose bytes must equal the original video, which shows
    // it was decrypted before caching.
    assertArrayEquals(video, Files.readAllBytes(new File(Uri.parse(shadowOf(videoView).getVideoURIString()).getPath()).toPath()));
    TextView text = card.findViewById(R.id.event_video_text);
    assertEquals("hello", text.getText().toString());
    assertEquals(Gravity.CENTER, text.getGravity());
    float density = harness.app.getResources().getDisplayMetrics().density;
    // A text size of 20 is expected in scaled pixels, so it is multiplied by scaledDensity; the
    // margins below use density, as dp.
    assertEquals(20 * harness.app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
    assertEquals(Math.round(50 * density), ((RelativeLayout.LayoutParams) text.getLayoutParams()).leftMargin);
    assertEquals(Math.round(80 * density), ((RelativeLayout.LayoutParams) text.getLayoutParams()).topMargin);
  }

  @Test public void aVideoCutShortIsNotCachedAndItsRowServesTheNextNow() throws Exception {
    // Alice's video reaches Bob cut off halfway; a picture follows it.
    UUID id = UUID.randomUUID();
    // Encrypts 5000 zero bytes under a password derived from the payload id. The same id string is
    // passed to the request, so the receiver can derive the same key.
    byte[] media = new AES256JNCryptor().encryptData(new byte[5000], KeyUtils.toPassword(id.toString()).toCharArray());
    // Only the first half of the ciphertext is uploaded, so the receiver gets a truncated video.
    harness.call(new CreateJiantuRequest(alice.getJtToken(), Collections.singletonList(bob.getUser().getId()), null,
        Arrays.copyOf(media, media.length / 2), new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_VIDEO, "camera", "cut",
            new int[] {200, 100}, "center", 20, 600, 400, 40, 200, 1f, null), id.toString(), null));
    // A gap of more than a second, as in sendRedThenBlue, so the picture's time is later than the
    // video's.
    Thread.sleep(1100);
    sendNow(Color.RED);
    sync();
    EventsActivity_ activity = openFeed();
    View card = topCard(activity);
    VideoView videoView = card.findViewById(R.id.event_video_view);
    assertTrue("not played", ServerHarness.idleUntil(() -> shadowOf(videoView).getVideoURIString() != null));
    // A URI is still set on the view, but no file exists there: the truncated download was not
    // kept in the cache.
    assertFalse(new File(Uri.parse(shadowOf(videoView).getVideoURIString()).getPath()).exists());

    // With the next row bound, reply pauses this row's video and opens the editor at its position.
    videoView.seekTo(1500);
    // Binds row 1 into a fresh view, so the next row is bound before reply is pressed on the top
    // card.
    activity.eventAdapter.getView(1, null, activity.swipeView);
    card.findViewById(R.id.event_reply).performClick();
    assertEquals(ShadowVideoView.PAUSE, shadowOf(videoView).getCurrentVideoState());
    // The seek position, 1500, is passed to the editor as the "time" extra.
    assertEquals(1500, shadowOf(activity).getNextStartedActivity().getIntExtra("time", 0));

    // The row reused for the picture shows neither the video nor its text.
    activity.eventAdapter.getView(1, card, activity.swipeView);
    assertEquals(View.GONE, videoView.getVisibility());
    assertEquals(View.GONE, card.findViewById(R.id.event_video_text).getVisibility());
  }

  @Test public void replyOpensTheEditorWithTheShownImage() throws Exception {
    sendNow(Color.RED);
    sync();
    EventsActivity_ activity = openFeed();
    View card = topCard(activity);
    Bitmap shown = shownImage(card);
    EventRealmObject event = activity.events.get(0);

    card.findViewById(R.id.event_reply).performClick();

    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals("io.egg.now.ui.activity.EditorActivity_", next.getComponent().getClassName());
    // Mode 3 and the extras below are checked as the values the reply click puts on the intent.
    assertEquals(3, next.getIntExtra("editorMode", 0));
    assertEquals(event.getPayload().getMedia_url(), next.getStringExtra("mediaUrl"));
    assertEquals(event.getPayload().getId(), next.getStringExtra("payloadId"));
    assertEquals(Boolean.TRUE, next.getSerializableExtra("needEncode"));
    // The image handed to the editor must match the bitmap the card was showing.
    assertTrue(NowApplication.cachedBitmap.sameAs(shown));

    // Back from the editor, the reply's pending message shows once.
    AppPrefs.setToastMessage(activity, "sent");
    controller.pause().resume();
    // Advances the main looper by 600 ms so delayed work from the resume has time to run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    // The message is cleared from prefs once shown, so a later resume will not show it again.
    assertEquals("", AppPrefs.getToastMessage(activity));
    assertTrue(hasText(activity.getWindow().getDecorView(), "sent"));
  }

  /**
   * Searches the view tree depth first for a TextView whose whole text equals the given string;
   * partial matches do not count.
   */
  private static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
