/*
 * Connects Robolectric tests to an in-process NowServer. The constructor starts the server,
 * publishes its address in the now.api.base system property, and registers a set-up
 * NowSpiceService as the binder for bindService. stop undoes the server and the property and
 * belongs in each test's teardown. call runs an ApiRequest at once over a real HTTP transport.
 * account and signIn chain signup, SMS verification, an optional username change and login through
 * call. idleUntil pumps the main looper while results arrive asynchronously.
 */
package io.egg.now;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.google.api.client.http.javanet.NetHttpTransport;

import io.egg.now.api.SessionManager;
import io.egg.now.api2.ApiRequest;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.SimpleUser;
import io.egg.now.request.LoginRequest;
import io.egg.now.request.SignupRequest;
import io.egg.now.request.UpdateUsernameRequest;
import io.egg.now.request.VerifyPhoneRequest;
import io.egg.now.service.NowSpiceService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.NowServer;

/**
 * Test host for jobs that talk to the server: the server stand-in runs in-process, the app's base
 * URL points at it, and RoboSpice's service is bound the way a device binds it. Accounts are made
 * through the app's own requests.
 */
public final class ServerHarness {
  public final NowServer server = new NowServer();
  public final Application app = RuntimeEnvironment.getApplication();

  public ServerHarness() throws Exception {
    // The port is read back with getPort after start, so the property holds the port actually in
    // use.
    server.start(0);
    // stop clears this again, so a later test does not reach a server that has already stopped.
    System.setProperty("now.api.base", "http://127.0.0.1:" + server.getPort());
    Intent intent = new Intent(app, NowSpiceService.class);
    // From here on, a bindService for NowSpiceService's component is handed this binder, taken
    // from a service that Robolectric created and set up.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NowSpiceService.class),
        Robolectric.setupService(NowSpiceService.class).onBind(intent));
  }

  public void stop() {
    server.stop();
    System.clearProperty("now.api.base");
  }

  /** Sends one of the app's requests straight away, outside RoboSpice. */
  @SuppressWarnings("unchecked")
  public <T> T call(ApiRequest request) throws Exception {
    // A factory over the JDK transport takes the place of the one RoboSpice's service would give.
    // The cast to T is unchecked, so a wrong result type fails only at the caller's assignment,
    // with ClassCastException.
    request.setHttpRequestFactory(new NetHttpTransport().createRequestFactory());
    return (T) request.loadDataFromNetwork();
  }

  /** A verified account with a username (null for none), logged in; password "secret", country 86. */
  public LoginReturn account(String phone, String username) throws Exception {
    // The signup token and the last code the server's SMS recorded for this phone verify the
    // number; this must happen before any login.
    SimpleUser signup = call(new SignupRequest(phone, "secret", "86"));
    call(new VerifyPhoneRequest(signup.getToken(), phone, server.sms.lastCode(phone)));
    if (username != null) {
      // This first login only supplies the token the username change needs.
      LoginReturn login = call(new LoginRequest(phone, "secret", "86"));
      call(new UpdateUsernameRequest(login.getJtToken(), username));
    }
    // Logging in again after the optional username change means the returned user comes after that
    // change.
    return call(new LoginRequest(phone, "secret", "86"));
  }

  /** Stores the account as the app's signed-in session. */
  public LoginReturn signIn(String phone, String username) throws Exception {
    LoginReturn login = account(phone, username);
    // Writes the user and token where the app keeps its session, so screens set up afterwards run
    // as this account.
    SessionManager.saveSession(app, login.getUser(), login.getJtToken());
    return login;
  }

  /** Runs the main looper until done holds (RoboSpice answers on it) or about five seconds pass. */
  public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
    // 200 rounds with a 25 ms sleep each make the roughly five seconds; the sleep leaves time for
    // worker threads to post their answers to the looper.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    // One last idle runs anything posted during the final sleep, so the returned check sees it;
    // false means the wait ran out.
    shadowOf(Looper.getMainLooper()).idle();
    return done.getAsBoolean();
  }
}
