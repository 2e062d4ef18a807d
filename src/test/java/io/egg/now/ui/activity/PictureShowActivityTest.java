/*
 * Signs a user in on the ServerHarness, gives that user an avatar url on the harness's own server
 * and saves them as the current user before any screen is built. openFromProfile then sets up
 * MyProfileActivity_, clicks its avatar and checks the started intent before returning it. Each
 * test builds PictureShowActivity from that same intent, so the picture screen always gets what
 * the profile really sent.
 */
package io.egg.now.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.SessionManager;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My profile's avatar opens full screen with its "url"; a tap or Back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureShowActivityTest {
  private ServerHarness harness;

  @Before public void signIn() throws Exception {
    harness = new ServerHarness();
    LoginReturn login = harness.signIn("13800138000", "alice");
    User user = login.getUser();
    // The url uses the port the harness server was given, so the avatar points at that local
    // server and not at an outside host.
    user.setAvatarUrl("http://127.0.0.1:" + harness.server.getPort() + "/avatars/1");
    // Saved before MyProfileActivity_ is built, so the profile set up in openFromProfile reads
    // this user.
    SessionManager.saveCurrentUser(user, harness.app);
  }

  @After public void stop() {
    harness.stop();
  }

  private Intent openFromProfile() {
    MyProfileActivity_ profile = Robolectric.buildActivity(MyProfileActivity_.class).setup().get();
    profile.findViewById(R.id.profile_avatar).performClick();
    // getNextStartedActivity consumes the recorded intent, so each call of openFromProfile builds
    // its own profile and takes its own intent.
    Intent picture = shadowOf(profile).getNextStartedActivity();
    assertEquals(PictureShowActivity.class.getName(), picture.getComponent().getClassName());
    // Compared with the user loaded back from storage rather than the url set above, so the
    // profile must pass on what it has stored.
    assertEquals(SessionManager.loadCurrentUser(profile).getAvatarUrl(), picture.getStringExtra("url"));
    return picture;
  }

  @Test public void aTapCloses() {
    PictureShowActivity activity = Robolectric.buildActivity(PictureShowActivity.class, openFromProfile()).setup().get();
    activity.findViewById(R.id.pic).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test public void backCloses() {
    PictureShowActivity activity = Robolectric.buildActivity(PictureShowActivity.class, openFromProfile()).setup().get();
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
