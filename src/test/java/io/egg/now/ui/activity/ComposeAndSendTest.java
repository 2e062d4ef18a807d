/*
 * Covers composing a now in EditorActivity_ and sending it from ReceiversActivity_, then checks
 * what each recipient account receives through FetchEventsRequest. setUp signs alice in, creates
 * bob, carol and dave on the server, seeds the saved friends and the contacted list, and registers
 * AddressBook and Media under the contacts and media store authorities, so the receivers screen
 * reads contacts and saves pictures through them. Most tests run albumEditor, click done, then
 * receivers, which builds the screen the editor started. Received payloads are fetched and
 * decrypted with the key derived from the payload id, proving the picture itself travelled.
 */
package io.egg.now.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import io.egg.now.AddressBook;
import io.egg.now.NowApplication;
import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.EventManager;
import io.egg.now.api.SessionManager;
import io.egg.now.model.Event;
import io.egg.now.model.Events;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.request.CreateJiantuRequest;
import io.egg.now.request.FetchEventsRequest;
import io.egg.now.service.NowSpiceService;
import io.egg.now.share.AppPrefs;
import io.egg.now.util.DiskBitmapCache;
import io.egg.now.util.KeyUtils;
import io.egg.now.util.TextHelper;
import io.egg.now.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;
import org.cryptonode.jncryptor.AES256JNCryptor;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Compose and send through the editor and the receivers screen, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeAndSendTest {
  private ServerHarness harness;
  /**
   * Alice's login is the signed-in sender; bob, carol and dave are recipient accounts whose tokens
   * fetch what they received.
   */
  private LoginReturn alice;
  private LoginReturn bob;
  private LoginReturn carol;
  private LoginReturn dave;

  /** The media store: each insert gets a file that openFile hands out. */
  public static final class Media extends ContentProvider {
    /**
     * Static so tests can read it after the provider wrote, and cleared in setUp; a file's index
     * in the list is the id in its content uri.
     */
    static final List<File> files = new ArrayList<>();

    @Override public boolean onCreate() {
      return true;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
      // Each insert names the next cache file by list size, so the first insert gets media0 and id
      // 0; the file is created only when opened for writing.
      files.add(new File(getContext().getCacheDir(), "media" + files.size()));
      return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      // Maps the uri id back to the list index; parseMode turns the mode string into open flags,
      // which for writing include creating the file.
      return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri)),
          ParcelFileDescriptor.parseMode(mode));
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Queries are not answered; callers get null.
      return null;
    }

    @Override public String getType(Uri uri) {
      return null;
    }

    @Override public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
      // Any update reports one row changed, so callers see success.
      return 1;
    }
  }

  @Before public void setUp() throws Exception {
    harness = new ServerHarness();
    // Alice is signed in on the app; the other accounts only exist on the server.
    alice = harness.signIn("13800000001", "alice");
    bob = harness.account("13800000002", "bob");
    carol = harness.account("13800000003", "carol");
    dave = harness.account("13800000004", "dave");
    // Bob is a recent friend, carol a friend not yet sent to, dave is only in the address book.
    SessionManager.saveUsers(harness.app, Arrays.asList(bob.getUser(), carol.getUser()), 1);
    SessionManager.markUserContacted(harness.app, bob.getUser().getId());
    // AddressBook keeps its rows and cursors in static lists, so both are cleared before this
    // test's rows are added.
    AddressBook.rows.clear();
    AddressBook.cursors.clear();
    // Dave's number is written with spaces, yet sending to him must reach his account; Erin's
    // number has no account.
    AddressBook.rows.add(new String[]{"Dave", "138 0000 0004"});
    AddressBook.rows.add(new String[]{"Erin", "13800000009"});
    Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    Media.files.clear();
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
  }

  @After public void tearDown() {
    harness.stop();
  }

  private static ActivityController<EditorActivity_> editor(Intent intent) throws Exception {
    // setup drives the editor to resumed; the extra idle runs the work it posted while starting.
    ActivityController<EditorActivity_> controller = Robolectric.buildActivity(EditorActivity_.class, intent).setup();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return controller;
  }

  private EditorActivity_ albumEditor() throws Exception {
    Bitmap album = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    album.eraseColor(Color.BLUE);
    // The lone white pixel at (30, 20) is what the blur check later looks for.
    album.setPixel(30, 20, Color.WHITE);
    new DiskBitmapCache(harness.app).put("album_file", album);
    // Mode 2 with mediaUrl "album" opens the editor on the cached album picture.
    return editor(EditorActivity_.createBuilder(harness.app).mode(2).mediaUrl("album").get()).get();
  }

  /** Opens the receivers screen the editor started and waits for the address book. */
  private ReceiversActivity_ receivers(EditorActivity_ editor) throws Exception {
    // The editor's shadow records the activity it started.
    Intent next = shadowOf(editor).getNextStartedActivity();
    assertEquals(ReceiversActivity_.class.getName(), next.getComponent().getClassName());
    ReceiversActivity_ receivers = Robolectric.buildActivity(ReceiversActivity_.class, next).setup().get();
    // Contacts load off the main thread; two rows, Dave and Erin, come from the seeded address
    // book.
    assertTrue(ServerHarness.idleUntil(() -> receivers.adapter.contacts.size() == 2));
    return receivers;
  }

  private static ListView list(ReceiversActivity_ receivers) {
    return receivers.contactList.a;
  }

  /** Taps the row showing the given name, the way the list hands taps to the screen. */
  private static void tapRow(ListView list, String name) {
    // Builds each row through the adapter rather than the laid-out list, so rows that are not on
    // screen can be tapped too.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      if (text(row).contains(name)) {
        // Calls the click listener directly, passing the position as the id as well.
        list.getOnItemClickListener().onItemClick(list, row, i, i);
        return;
      }
    }
    throw new AssertionError("no row " + name);
  }

  /**
   * Flattens a view's text depth-first, following each child with '|'; a TextView gives its own
   * text and other leaf views give an empty string.
   */
  private static String text(View view) {
    if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
    StringBuilder sb = new StringBuilder();
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) sb.append(text(group.getChildAt(i))).append('|');
    }
    return sb.toString();
  }

  private List<Map<String, Object>> jiantus(LoginReturn who) throws Exception {
    // Fetches every event for the account and keeps the payloads of type "jiantu".
    Events events = harness.call(new FetchEventsRequest(who.getJtToken()));
    List<Map<String, Object>> payloads = new ArrayList<>();
    for (Event event : events.getUpdates()) {
      if (event.getType().equals("jiantu")) payloads.add((Map<String, Object>) event.get("payload"));
    }
    return payloads;
  }

  /** Waits for the one now the account receives, and returns its payload. */
  private Map<String, Object> onlyJiantu(LoginReturn who) throws Exception {
    // Polls until exactly one has arrived; the checked exception is wrapped because the lambda
    // cannot throw it.
    assertTrue(ServerHarness.idleUntil(() -> {
      try {
        return jiantus(who).size() == 1;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }));
    // Fetches once more to return that single payload.
    return jiantus(who).get(0);
  }

  /** The media the payload names, fetched and decrypted with the key its id gives. */
  private static Bitmap decrypt(Map<String, Object> payload) throws Exception {
    InputStream in = new NetHttpTransport().createRequestFactory()
        .buildGetRequest(new com.google.api.client.http.GenericUrl((String) payload.get("media_url")))
        .execute().getContent();
    // The password is KeyUtils.toPassword of the now's id, the same derivation
    // replyReachesTheOriginalSender uses to encrypt, so the receiver needs only the id.
    byte[] plain = new AES256JNCryptor().decryptData(IOUtils.toByteArray(in),
        KeyUtils.toPassword((String) payload.get("id")).toCharArray());
    // BitmapFactory returns null when the decrypted bytes are not a picture, which callers assert
    // against.
    return BitmapFactory.decodeByteArray(plain, 0, plain.length);
  }

  @Test public void editedPhotoReachesTwoFriendsAndAContact() throws Exception {
    EditorActivity_ editor = albumEditor();
    ((EditText) editor.findViewById(R.id.editor_express_wording)).setText("hello");
    editor.findViewById(R.id.editor_done_button).performClick();
    // The done button stays visible after moving on to the receivers screen.
    assertEquals(View.VISIBLE, editor.findViewById(R.id.editor_done_button).getVisibility());

    ReceiversActivity_ receivers = receivers(editor);
    tapRow(list(receivers), "bob");
    tapRow(list(receivers), "carol");
    tapRow(list(receivers), "Dave");
    receivers.findViewById(R.id.receivers_send_button).performClick();

    // Sending opens main with the success message in its toastText extra.
    Intent main = shadowOf(receivers).getNextStartedActivity();
    assertEquals("发送成功", main.getStringExtra("toastText"));
    // Bob, carol and dave each get exactly one now with the caption, the "library" source and
    // alice as sender.
    for (LoginReturn who : Arrays.asList(bob, carol, dave)) {
      Map<String, Object> payload = onlyJiantu(who);
      assertEquals("hello", payload.get("text"));
      assertEquals("library", payload.get("media_source"));
      assertEquals(alice.getUser().getId(), ((Map<String, Object>) payload.get("sender")).get("id"));
      Bitmap picture = decrypt(payload);
      assertNotNull(picture);
    }
    // Sent-to friends become recents.
    assertTrue(SessionManager.getPendingContactUsers(harness.app).isEmpty());
  }

  @Test public void searchNarrowsTheReceivers() throws Exception {
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);
    // Two saved friends plus the two address-book contacts.
    assertEquals(4, receivers.adapter.getCount());

    // Typing "ca" matches carol only and shows the result list.
    receivers.searchInput.setText("ca");
    ListView results = receivers.searchResultList;
    assertEquals(View.VISIBLE, results.getVisibility());
    assertEquals(1, results.getAdapter().getCount());
    assertTrue(text(results.getAdapter().getView(0, null, results)).contains("carol"));

    receivers.findViewById(R.id.search_clear).performClick();
    // Clearing the search hides the results again.
    assertEquals(View.GONE, results.getVisibility());
    // The address book was read and let go.
    assertFalse(AddressBook.cursors.isEmpty());
    for (Cursor cursor : AddressBook.cursors) assertTrue(cursor.isClosed());
  }

  @Test public void sendWithNobodySelectedSendsNothing() throws Exception {
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);

    receivers.findViewById(R.id.receivers_send_button).performClick();

    assertNull(shadowOf(receivers).getNextStartedActivity());
    // The condition never holds, so this simply waits out the whole polling span before checking
    // that nothing was sent.
    ServerHarness.idleUntil(() -> false);
    assertTrue(jiantus(bob).isEmpty());
    assertTrue(jiantus(carol).isEmpty());
  }

  @Test public void selectAllTogglesTheRecents() throws Exception {
    // Marking carol contacted as well makes both friends recents.
    SessionManager.markUserContacted(harness.app, carol.getUser().getId());
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);
    ListView list = list(receivers);
    // Measures and lays out the list at 480x800 so its rows exist as children; the first child
    // holds the select-all button.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);

    list.getChildAt(0).findViewById(R.id.receivers_select_all).performClick();

    // Select-all picks both recents.
    assertEquals(2, receivers.adapter.getSelectedUsers().size());

    // Scrolled past the first recent, the (sticky) select-all clears both recents and no other row.
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
    // A list 150 px tall scrolled by 150 px puts position 1 first.
    list.layout(0, 0, 480, 150);
    list.scrollListBy(150);
    assertEquals(1, list.getFirstVisiblePosition());
    receivers.onSelectAll();
    // Both recents are cleared and no contact became selected.
    assertTrue(receivers.adapter.getSelectedUsers().isEmpty());
    assertTrue(receivers.adapter.getSelectedContacts().isEmpty());
  }

  @Test public void replyReachesTheOriginalSender() throws Exception {
    // Bob sends alice a now; her app stores it from the events it fetches.
    UUID ctx = UUID.randomUUID();
    Bitmap original = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
    original.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
    // Encrypts the picture with the key derived from ctx, the id the reply later passes as
    // mediaId.
    byte[] media = new AES256JNCryptor().encryptData(jpeg.toByteArray(),
        KeyUtils.toPassword(ctx.toString()).toCharArray());
    // Bob sends the now to alice only.
    harness.call(new CreateJiantuRequest(bob.getJtToken(), Collections.singletonList(alice.getUser().getId()),
        null, media, new NowMediaMeta("image", "camera", "hi alice"), ctx.toString(), null));
    com.octo.android.robospice.SpiceManager spiceManager =
        new com.octo.android.robospice.SpiceManager(NowSpiceService.class);
    // The manager must be started before syncEvents can queue requests on it.
    spiceManager.start(harness.app);
    new EventManager().syncEvents(harness.app, spiceManager);
    // Waits until alice's stored event list holds bob's now, then asks the manager to stop.
    assertTrue(ServerHarness.idleUntil(() -> EventManager.listEvents(harness.app).size() == 1));
    spiceManager.shouldStop();

    // The reply editor opens on NowApplication.cachedBitmap.
    NowApplication.cachedBitmap = original;
    // Mode 3 with mediaId set to ctx makes this editor a reply to bob's now.
    EditorActivity_ editor = editor(EditorActivity_.createBuilder(harness.app).mode(3).mediaUrl("url")
        .mediaId(ctx.toString()).notVideo(true).get()).get();
    // A square picture gets a square canvas.
    assertEquals(editor.getResources().getDisplayMetrics().widthPixels,
        editor.findViewById(R.id.editor_stage).getLayoutParams().height);
    ((EditText) editor.findViewById(R.id.editor_express_wording)).setText("hi bob");
    editor.findViewById(R.id.editor_done_button).performClick();

    // A reply sends straight from the editor, which finishes instead of opening the receivers
    // screen.
    assertTrue(editor.isFinishing());
    // The reply's message is left in AppPrefs for the next screen to show.
    assertEquals("回复已发送", AppPrefs.getToastMessage(harness.app));
    Map<String, Object> reply = onlyJiantu(bob);
    assertEquals("hi bob", reply.get("text"));
    assertNotNull(decrypt(reply));
  }

  @Test public void shareToWechatHandsItAnImage() throws Exception {
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);
    // Cleared so the assertions read only this test's request.
    IWXAPI.lastRequest = null;

    receivers.findViewById(R.id.share_wechat_friend).performClick();

    SendMessageToWX.Req req = (SendMessageToWX.Req) IWXAPI.lastRequest;
    // The friend button sends with scene 0, the timeline button with scene 1.
    assertEquals(0, req.scene);
    byte[] image = ((WXImageObject) req.message.mediaObject).imageData;
    // The image data must decode as a picture.
    assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));

    receivers.findViewById(R.id.share_wechat_timeline).performClick();
    assertEquals(1, ((SendMessageToWX.Req) IWXAPI.lastRequest).scene);
  }

  @Test public void saveWritesAPictureFile() throws Exception {
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);

    // Each save inserts into the media store, so Media.files grows by one per save.
    receivers.findViewById(R.id.share_album).performClick();

    assertEquals(1, Media.files.size());
    assertNotNull(BitmapFactory.decodeFile(Media.files.get(0).getPath()));
    assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

    // The same entry picked from the share menu.
    receivers.onClick(null, 3);
    // Menu position 3 is the same save entry, so a second file appears.
    assertEquals(2, Media.files.size());
  }

  @Test public void dragDownAtTheListTopShowsTheCollapsedShareBar() throws Exception {
    EditorActivity_ editor = albumEditor();
    editor.findViewById(R.id.editor_done_button).performClick();
    ReceiversActivity_ receivers = receivers(editor);
    // The collapsed bar's top margin is minus 124 dp converted to pixels.
    int limit = -ViewUtils.dpToPx(receivers, 124);

    // Dragging up from y 300 to 100 collapses the bar to that limit.
    drag(receivers, 300, 100);
    assertEquals(limit, ((LinearLayout.LayoutParams) receivers.shareBar.getLayoutParams()).topMargin);
    // Down with the list at its top: the whole bar comes back.
    drag(receivers, 300, 340);
    // A downward drag with the list at its top restores a zero margin.
    assertEquals(0, ((LinearLayout.LayoutParams) receivers.shareBar.getLayoutParams()).topMargin);
  }

  /** A finger drag over the receivers list, in screen coordinates. */
  private static void drag(ReceiversActivity_ receivers, float fromY, float toY) {
    // Idles first so layout is done before the touches land.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    float[] ys = {fromY, toY, toY};
    for (int i = 0; i < 3; i++) {
      // Down, move and up at x 100 with event times 0, 1 and 2, sent through the decor view like
      // real touches.
      receivers.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], 100, ys[i], 0));
    }
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  /** Sends from the editor and returns a pixel of the picture it saved, near its bottom edge. */
  private int sentPixelNearTheBottom(EditorActivity_ editor) {
    shadowOf(android.os.Looper.getMainLooper()).idle();
    editor.findViewById(R.id.editor_done_button).performClick();
    // Reads the picture the send stored under "share_file" in the disk cache.
    Bitmap sent = new DiskBitmapCache(harness.app).get("share_file");
    // Samples a quarter across and five pixels above the bottom, where the card or mask must still
    // reach.
    return sent.getPixel(sent.getWidth() / 4, sent.getHeight() - 5);
  }

  private static void assertNear(int expected, int actual) {
    String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
    // Each colour channel may differ by up to 11, so small resampling differences pass; alpha is
    // ignored.
    assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 12
        && Math.abs(Color.green(expected) - Color.green(actual)) < 12
        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
  }

  /**
   * NATIVE graphics draws bitmaps for real, so pixels can be read back.
   */
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  @Test public void editorToolsInEachMode() throws Exception {
    // Mode 1: a text card; send shows once there is text, the colour button steps the style.
    EditorActivity_ text = editor(EditorActivity_.createBuilder(harness.app).mode(1).get()).get();
    EditText input = text.findViewById(R.id.editor_express_wording);
    // In text mode the send button stays hidden until there is text.
    assertEquals(View.GONE, text.findViewById(R.id.editor_done_button).getVisibility());
    input.setText("card");
    assertEquals(View.VISIBLE, text.findViewById(R.id.editor_done_button).getVisibility());
    text.findViewById(R.id.editor_color_button).performClick();
    Bitmap style = ((BitmapDrawable) ((ImageView) text.findViewById(R.id.editor_img_view)).getDrawable()).getBitmap();
    // One press of the colour button selects style 1, whose background fills the card's corner
    // pixel.
    assertEquals(TextHelper.getStyle(text, 1).bgColor, style.getPixel(0, 0));
    // The card fills the outgoing picture, and without an action bar the send button is on screen.
    assertNear(TextHelper.getStyle(text, 1).bgColor, sentPixelNearTheBottom(text));
    int[] at = new int[2];
    text.findViewById(R.id.editor_done_button).getLocationOnScreen(at);
    // The button's bottom edge must lie within the screen height.
    assertTrue(at[1] + text.findViewById(R.id.editor_done_button).getHeight()
        <= text.getResources().getDisplayMetrics().heightPixels);
    // The font button switches the typeface and names it in a toast.
    text.findViewById(R.id.editor_font_button).performClick();
    assertEquals("钢笔", ShadowToast.getTextOfLatestToast());
    assertNotNull(input.getTypeface());
    float size = input.getTextSize();
    text.findViewById(R.id.editor_font_add).performClick();
    assertTrue(input.getTextSize() > size);
    // Delete discards the card and closes the editor.
    text.findViewById(R.id.editor_delete_button).performClick();
    assertTrue(text.isFinishing());

    // Mode 2: the album picture, with brightness and blur behind the tools toggle.
    EditorActivity_ album = albumEditor();
    // The adjust button reveals both seek bars.
    album.findViewById(R.id.editor_adjust_button).performClick();
    assertEquals(View.VISIBLE, album.findViewById(R.id.editor_brightness_seekbar_layout).getVisibility());
    assertEquals(View.VISIBLE, album.findViewById(R.id.editor_blur_seekbar_layout).getVisibility());
    ((SeekBar) album.findViewById(R.id.editor_brightness_seekbar)).setProgress(50);
    // Brightness is applied through the lightness mask's alpha: progress 50 gives 63.
    assertEquals(63, ((ImageView) album.findViewById(R.id.editor_img_lightness_mask)).getImageAlpha());
    ImageView preview = album.findViewById(R.id.editor_img_view);
    ((SeekBar) album.findViewById(R.id.editor_blur_seekbar)).setProgress(10);
    Bitmap blurred = ((BitmapDrawable) preview.getDrawable()).getBitmap();
    // Blur spreads the blue into the lone white pixel, so it is no longer pure white.
    assertFalse(blurred.getPixel(30, 20) == Color.WHITE);
    // The keyboard hides the tools while a caption is typed; they show again once it closes.
    View root = album.findViewById(R.id.editor_root);
    // Shortening the root by 300 px acts as the keyboard opening; restoring it acts as the
    // keyboard closing.
    root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom() - 300);
    root.getViewTreeObserver().dispatchOnGlobalLayout();
    assertEquals(View.INVISIBLE, album.findViewById(R.id.editor_brightness_seekbar_layout).getVisibility());
    root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom() + 300);
    root.getViewTreeObserver().dispatchOnGlobalLayout();
    assertEquals(View.VISIBLE, album.findViewById(R.id.editor_brightness_seekbar_layout).getVisibility());
    assertEquals(View.VISIBLE, album.findViewById(R.id.editor_blur_seekbar_layout).getVisibility());

    // Mode 3: the camera's photo, taken once.
    Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.WHITE);
    // The camera photo is handed over through the static HomeActivity.capturedBitmap.
    HomeActivity.capturedBitmap = photo;
    EditorActivity_ camera = editor(EditorActivity_.createBuilder(harness.app).mode(3).get()).get();
    assertEquals(photo, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.editor_img_view)).getDrawable()).getBitmap());
    // The editor clears that static once it takes the photo, so a later editor cannot reuse it.
    assertNull(HomeActivity.capturedBitmap);
    // A reply to a now no longer stored still opens on its picture.
    NowApplication.cachedBitmap = photo;
    // mediaId "gone" names no stored event.
    EditorActivity_ gone = editor(EditorActivity_.createBuilder(harness.app).mode(3).mediaUrl("url")
        .mediaId("gone").notVideo(true).get()).get();
    assertEquals(photo, ((BitmapDrawable) ((ImageView) gone.findViewById(R.id.editor_img_view)).getDrawable()).getBitmap());
    // The photo and the brightness mask fill the stage: the bottom of what goes out is darkened.
    camera.findViewById(R.id.editor_adjust_button).performClick();
    ((SeekBar) camera.findViewById(R.id.editor_brightness_seekbar)).setProgress(0);
    // Brightness 0 darkens white to about mid grey near the bottom of the sent picture, showing
    // the mask covers the whole stage.
    assertNear(Color.rgb(128, 128, 128), sentPixelNearTheBottom(camera));

    // Mode 4: the video plays on the whole stage.
    EditorActivity_ video = editor(EditorActivity_.createBuilder(harness.app).mode(4).mediaUrl("file:///v.mp4").get()).get();
    assertEquals(View.VISIBLE, video.findViewById(R.id.editor_video).getVisibility());
    // The video view is as tall as the stage.
    assertEquals(video.findViewById(R.id.editor_stage).getHeight(), video.findViewById(R.id.editor_video).getHeight());
  }
}
