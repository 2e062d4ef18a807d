/*
 * Each test signs in on ServerHarness, and open builds SettingsActivity_, finds the
 * UserSettingsFragment added under "fragment_tag_settings" and waits for its view and stored
 * settings. click finds a preference's row in the list adapter and clicks it, answer replays the
 * result of the last intent started for a result, and crop sets up CropImageActivity on the intent
 * the app started and hands its result back. The tests drive the avatar, nickname, sender filter
 * and sign-out through dialogs, then compare the local copies with what the server returns. Native
 * graphics mode lets bitmaps be encoded, decoded and measured with real pixels.
 */
package io.egg.now.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.widget.ListAdapter;
import android.widget.ListView;

import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.SessionManager;
import io.egg.now.api.SettingsRequest;
import io.egg.now.model.ApiError;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.Settings;
import io.egg.now.model.User;
import io.egg.now.request.GetCurrentUserRequest;
import io.egg.now.request.GetSettingsRequest;
import io.egg.now.request.UpdateSettingsRequest;
import io.egg.now.ui.activity.SettingsActivity_;

import java.io.File;
import java.io.FileOutputStream;

import com.soundcloud.android.crop.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen against the server stand-in: avatar, nickname, sender filter and sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserSettingsTest {
  private ServerHarness harness;
  private LoginReturn login;
  /**
   * Both set by open; calling open again replaces them with a new activity and fragment.
   */
  private SettingsActivity_ activity;
  private UserSettingsFragment fragment;

  @Before public void signIn() throws Exception {
    harness = new ServerHarness();
    login = harness.signIn("13800138000", "alice");
  }

  @After public void stop() {
    harness.stop();
  }

  private void open() throws Exception {
    activity = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
    // The lookup uses this tag, so SettingsActivity_ must add the fragment under the same string.
    fragment = (UserSettingsFragment) activity.getFragmentManager().findFragmentByTag("fragment_tag_settings");
    // The settings fetch of onStart has answered once the copy the feed reads is stored.
    ServerHarness.idleUntil(() -> fragment.getView() != null && SettingsRequest.loadSettings(activity) != null);
  }

  private Preference pref(int key) {
    // Preference keys are string resources, so the key is resolved through the activity first.
    return fragment.findPreference(activity.getString(key));
  }

  /** Taps the preference's row in the settings list. */
  private void click(Preference preference) {
    ListView list = fragment.getView().findViewById(android.R.id.list);
    ListAdapter adapter = list.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Rows are matched by identity with the Preference object, and the position found is what
      // performItemClick takes; the view argument may be null.
      if (adapter.getItem(i) == preference) {
        list.performItemClick(null, i, adapter.getItemId(i));
        return;
      }
    }
    // Fails the test when no adapter row holds the preference.
    throw new AssertionError("no row for " + preference.getKey());
  }

  /** Answers the activity's last request for a result as the started screen would. */
  private void answer(Activity host, int resultCode, Intent data) {
    // getNextStartedActivityForResult removes the recorded entry, so each started request is
    // answered once; receiveResult uses that intent to find its request code.
    Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
    shadowOf(host).receiveResult(started, resultCode, data);
  }

  /** Runs the crop screen the app started and hands its result back. */
  private void crop() {
    // peek leaves the entry recorded, so answer below can still take it.
    Intent cropIntent = shadowOf(activity).peekNextStartedActivityForResult().intent;
    assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
    Activity cropScreen = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
    // The crop screen's result code and data are read as they stand after setup and delivered to
    // the settings activity.
    answer(activity, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
  }

  private static File picture(File file, int width, int height) throws Exception {
    // mkdirs makes the parent folder when it is missing and does nothing when it exists.
    file.getParentFile().mkdirs();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // A solid colour gives the JPEG real pixel content to encode and the crop screen something to
    // read.
    bitmap.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  @Test public void aPickedAvatarIsCroppedUploadedAndShownRound() throws Exception {
    open();
    // A cancelled camera starts no crop.
    fragment.onActivityResult(1, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(activity).peekNextStartedActivityForResult());

    click(pref(R.string.pref_key_user_avatar));
    // Item 1 of the avatar dialog is the choice answered below with a picked file.
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
    File picked = picture(new File(activity.getCacheDir(), "picked.jpg"), 300, 200);
    // The picked file is handed back as a file uri in the result data, as a picker would.
    answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    // crop must follow answer, since the crop intent is started only from the picked result.
    crop();

    Preference avatar = pref(R.string.pref_key_user_avatar);
    // The icon becomes a RoundedBitmapDrawable only later, so the test idles until it does or
    // idleUntil gives up.
    assertTrue(ServerHarness.idleUntil(() -> avatar.getIcon() instanceof RoundedBitmapDrawable));
    User me = harness.call(new GetCurrentUserRequest(login.getJtToken()));
    // The local user's avatar url must equal the one the server now holds, so the new url was
    // saved locally too.
    assertEquals(me.getAvatarUrl(), SessionManager.loadCurrentUser(activity).getAvatarUrl());
    RoundedBitmapDrawable icon = (RoundedBitmapDrawable) avatar.getIcon();
    // A corner radius of half the width draws a circle: for a 100-pixel-wide icon the radius must
    // be 50, within 0.5.
    assertEquals(icon.getIntrinsicWidth() / 2, icon.mCornerRadius, 0.5f);
  }

  @Test public void nicknameAndSenderFilterAreStoredOnTheServerAndReadBack() throws Exception {
    open();
    EditTextPreference nickname = (EditTextPreference) pref(R.string.pref_key_nick_name);
    click(nickname);
    // The preference's dialog is open after the click, so the text goes into its field before the
    // positive button is pressed.
    nickname.getEditText().setText("Ally");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs the work queued by the click before the summary is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Ally", nickname.getSummary());

    Preference sentMe = pref(R.string.pref_key_sent_me);
    click(sentMe);
    // Item 1 of the filter list is the friend choice, as the summary check below confirms.
    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
    // The list dialog closes itself through its window's view queue, which Robolectric does not run.
    ShadowDialog.getLatestDialog().dismiss();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(activity.getString(R.string.pref_sent_me_friend), sentMe.getSummary());

    // The nickname comes back into the local user; the filter is kept where the feed reads it.
    assertTrue(ServerHarness.idleUntil(() -> "Ally".equals(SessionManager.loadCurrentUser(activity).getNickname())
        && SettingsRequest.loadSettings(activity) != null
        && Settings.SEND_FILTER_FRIEND.equals(SettingsRequest.loadSettings(activity).getSenderFilter())));
    // Both values are read from the server with the sign-in token, not from the app.
    User me = harness.call(new GetCurrentUserRequest(login.getJtToken()));
    assertEquals("Ally", me.getNickname());
    Settings settings = harness.call(new GetSettingsRequest(login.getJtToken()));
    assertEquals(Settings.SEND_FILTER_FRIEND, settings.getSenderFilter());

    // A change made elsewhere shows when the screen is opened again.
    harness.call(new UpdateSettingsRequest(login.getJtToken(), Settings.SEND_FILTER_ANYONE));
    open();
    Preference reopened = pref(R.string.pref_key_sent_me);
    // String.valueOf turns a null summary into "null", so the comparison never throws while
    // idleUntil waits.
    assertTrue(ServerHarness.idleUntil(() -> activity.getString(R.string.pref_sent_me_anyone).equals(String.valueOf(reopened.getSummary()))));
    // The nickname set earlier in this test is still shown after the reopen.
    assertEquals("Ally", pref(R.string.pref_key_nick_name).getSummary());
  }

  @Test public void signingOutClearsTheSessionAndLocalTablesAndReturnsHome() throws Exception {
    open();
    // A stored relation user gives sign-out something to clear, and the size check first makes the
    // later empty check meaningful.
    SessionManager.saveUsers(activity, java.util.Collections.singletonList(harness.account("13800138001", "bob").getUser()), 1);
    assertEquals(1, SessionManager.getRelationUsers(activity, 0).size());
    click(pref(R.string.pref_key_sign_out));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    // Idling runs the sign-out work queued by the confirm click.
    shadowOf(Looper.getMainLooper()).idle();

    assertNull(SessionManager.loadCurrentUser(activity));
    assertNull(io.egg.now.api.TokenStore.getToken(activity));
    assertTrue(SessionManager.getRelationUsers(activity, 0).isEmpty());
    // HomeActivity_ is named by string, as the class is not imported here.
    assertEquals("io.egg.now.ui.activity.HomeActivity_", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // The server revokes the token.
    assertTrue(ServerHarness.idleUntil(() -> {
      try {
        Object reply = harness.call(new GetCurrentUserRequest(login.getJtToken()));
        // Revocation shows in the server's own answer: an ApiError whose code is
        // ERROR_TOKEN_ERROR.
        return reply instanceof ApiError && ((ApiError) reply).getErrorCode() == ApiError.ERROR_TOKEN_ERROR;
      } catch (Exception e) {
        // Checked exceptions from call are wrapped because the condition lambda cannot throw them.
        throw new AssertionError(e);
      }
    }));
  }
}
