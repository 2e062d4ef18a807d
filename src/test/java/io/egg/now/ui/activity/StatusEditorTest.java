/*
 * Signs in on ServerHarness before each test and stops it after. confirm builds StatusActivity_
 * from a given intent, waits until its spiceManager has started, attaches a listener that counts
 * every request added, types the status and clicks the confirm action view. The first test reaches
 * the editor by clicking the profile's bio and then checks the status in the local user, on the
 * server and on the profile; the second starts the editor with no intent and checks that an empty
 * status sends nothing and stores nothing.
 */
package io.egg.now.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.SpiceServiceAdapter;

import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.SessionManager;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.User;
import io.egg.now.request.GetCurrentUserRequest;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The status editor, opened from my profile, sends the typed status with the session token, and on
 * success keeps it in the local user and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusEditorTest {
  private ServerHarness harness;
  /**
   * Kept for its token, which the first test uses to ask the server for the user directly.
   */
  private LoginReturn login;

  @Before public void signIn() throws Exception {
    harness = new ServerHarness();
    login = harness.signIn("13800138000", "alice");
  }

  @After public void stop() {
    harness.stop();
  }

  /** Opens the editor, types the status and taps the menu's confirm view; counts the requests it sends. */
  private StatusActivity_ confirm(Intent intent, String status, AtomicInteger sent) throws Exception {
    StatusActivity_ activity = Robolectric.buildActivity(StatusActivity_.class, intent).setup().get();
    // The counting listener is attached only once spiceManager reports started; the boolean
    // idleUntil returns is not checked here.
    ServerHarness.idleUntil(() -> activity.spiceManager.isStarted());
    // Counts each request queued on this activity's manager, so the tests can assert exactly one
    // send or none.
    activity.spiceManager.addSpiceServiceListener(new SpiceServiceAdapter() {
      @Override public void onRequestAdded(CachedSpiceRequest<?> request, RequestProcessingContext context) {
        sent.incrementAndGet();
      }
    });
    ((EditText) activity.findViewById(R.id.status_editor)).setText(status);
    // The confirm control is the menu item's action view, so the click goes to that view and not
    // through onOptionsItemSelected.
    shadowOf(activity).getOptionsMenu().findItem(R.id.action_status_confirm).getActionView().performClick();
    return activity;
  }

  @Test public void aStatusIsSavedOnTheServerAndShownOnMyProfile() throws Exception {
    ActivityController<MyProfileActivity_> profile = Robolectric.buildActivity(MyProfileActivity_.class).setup();
    profile.get().findViewById(R.id.profile_bio).performClick();
    Intent editor = shadowOf(profile.get()).getNextStartedActivity();
    assertEquals(StatusActivity_.class.getName(), editor.getComponent().getClassName());
    AtomicInteger sent = new AtomicInteger();
    StatusActivity_ activity = confirm(editor, "out for a walk", sent);

    // isFinishing turning true marks that the editor closed, which the class comment ties to a
    // successful send.
    assertTrue(ServerHarness.idleUntil(activity::isFinishing));
    assertEquals(1, sent.get());
    assertEquals("out for a walk", SessionManager.loadCurrentUser(activity).getStatus());
    // Read from the server with the sign-in token, so this does not depend on the app's local
    // copy.
    User me = harness.call(new GetCurrentUserRequest(login.getJtToken()));
    assertEquals("out for a walk", me.getStatus());
    // Pausing and resuming the profile makes it read the stored status again and show it in the
    // bio view.
    profile.pause().resume();
    assertEquals("out for a walk", ((TextView) profile.get().findViewById(R.id.profile_bio)).getText().toString());
  }

  @Test public void anEmptyStatusSendsNothing() throws Exception {
    AtomicInteger sent = new AtomicInteger();
    // A null intent builds the editor directly, without going through the profile.
    StatusActivity_ activity = confirm(null, "", sent);

    // idleUntil returns false here because the editor never finishes.
    assertFalse(ServerHarness.idleUntil(activity::isFinishing));
    assertEquals(0, sent.get());
    // No status was ever stored for the signed-in user, so it stays null.
    assertNull(SessionManager.loadCurrentUser(activity).getStatus());
  }
}
