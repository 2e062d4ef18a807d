/*
 * Checks what the app does when push registration and push messages reach its receiver under
 * Robolectric. Each test gets a fresh ServerHarness. register calls MiPushClient.registerPush with
 * fixed app id and key strings. The tests then pump the main looper until the server, TokenStore
 * or the screen shows the outcome. shows walks a view tree for a TextView holding the given text.
 */
package io.egg.now.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.mipush.sdk.MiPushClient;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.egg.now.ServerHarness;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.LoginReturn;
import io.egg.now.request.SignoutRequest;
import io.egg.now.ui.activity.StatusActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Push registration, as NowApplication asks for it, reaches the app's receiver; the receiver
 * registers the device token, resets to Home on a token error, and shows messages.
 */
@RunWith(RobolectricTestRunner.class)
public class JiantuMessageReceiverTest {
  private static final String PHONE = "13800138000";
  private ServerHarness harness;

  @Before public void startServer() throws Exception {
    harness = new ServerHarness();
  }

  @After public void stop() {
    harness.stop();
  }

  private void register() {
    MiPushClient.registerPush(harness.app, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");
  }

  @Test public void registrationSendsTheDeviceToken() throws Exception {
    // Signing in first means the device token is sent with this account's session, and the server
    // files it under this phone.
    harness.signIn(PHONE, "alice");
    register();
    assertTrue(ServerHarness.idleUntil(() -> harness.server.deviceToken(PHONE) != null));
    // The token is also kept locally after it has been sent.
    assertTrue(TokenStore.getToken(harness.app) != null);
  }

  @Test public void aTokenErrorResetsToHome() throws Exception {
    LoginReturn login = harness.signIn(PHONE, "alice");
    // Signs out on the server only; the local session keeps the token the server no longer
    // accepts, so the receiver's token call meets a token error.
    harness.call(new SignoutRequest(login.getJtToken()));
    register();

    // Clearing the local token marks that the reset has happened; the session, the server's device
    // token and the started activity are checked afterwards.
    assertTrue(ServerHarness.idleUntil(() -> TokenStore.getToken(harness.app) == null));
    assertNull(SessionManager.loadCurrentUser(harness.app));
    assertNull(harness.server.deviceToken(PHONE));
    // The first activity started on the application after the reset must be HomeActivity_.
    Intent home = shadowOf(harness.app).getNextStartedActivity();
    assertEquals("io.egg.now.ui.activity.HomeActivity_", home.getComponent().getClassName());
  }

  @Test public void aMessageShowsOnTheCurrentScreen() throws Exception {
    // Croutons queued by earlier tests' screens, which no test destroys, would show first.
    Crouton.cancelAllCroutons();
    // The screen is set up before the broadcast, so there is a current screen for the message to
    // appear on.
    Activity screen = Robolectric.buildActivity(StatusActivity_.class).setup().get();
    // setPackage limits delivery to this app's receivers.
    harness.app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
        .setPackage(harness.app.getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, "hello"));
    assertTrue(ServerHarness.idleUntil(() -> shows(screen.getWindow().getDecorView(), "hello")));
  }

  private static boolean shows(View view, String text) {
    if (view instanceof TextView) {
      // contentEquals compares characters with any CharSequence, so styled text matches too; any
      // TextView subclass, such as a Button, is checked this way.
      return text.contentEquals(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shows(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }
}
