/*
 * Runs signup, phone verification and login end to end. A SpiceManager sends each request to
 * NowSpiceService, which ServerHarness has bound in-process, and the service reaches the server
 * over HTTP. Results come back on the main looper. Before builds a fresh harness and starts the
 * SpiceManager; After stops the manager before the harness. run sends a request and pumps the
 * looper until a listener has stored either the success object or the SpiceException.
 */
package io.egg.now.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.egg.now.ServerHarness;
import io.egg.now.model.ApiError;
import io.egg.now.model.GenericInfo;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.SimpleUser;
import io.egg.now.request.LoginRequest;
import io.egg.now.request.SignupRequest;
import io.egg.now.request.VerifyPhoneRequest;
import io.egg.now.service.NowSpiceService;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.NowServer;

/**
 * Requests go through RoboSpice, NowSpiceService and ApiRequest to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
  /**
   * Used by both tests; each test gets a fresh server from Before, so a signup in one test does
   * not register the phone for the other.
   */
  private static final String PHONE = "13800138000";

  private ServerHarness harness;
  private NowServer server;
  private SpiceManager spiceManager;
  private Application app;

  @Before public void startServerAndService() throws Exception {
    harness = new ServerHarness();
    server = harness.server;
    app = harness.app;
    spiceManager = new SpiceManager(NowSpiceService.class);
    spiceManager.start(app);
  }

  @After public void stop() {
    spiceManager.shouldStop();
    harness.stop();
  }

  /** Runs the request and waits for RoboSpice to deliver its result (or failure) on the main looper. */
  private <T> void run(ApiRequest request, RequestListener<T> listener, AtomicReference<?> done) throws InterruptedException {
    spiceManager.execute(request, listener);
    // done is the reference the listener fills. idleUntil gives up after about five seconds, so a
    // missing reply leaves it null instead of hanging the test.
    ServerHarness.idleUntil(() -> done.get() != null);
  }

  private Object run(ApiRequest request) throws InterruptedException {
    AtomicReference<Object> result = new AtomicReference<>();
    run(request, new RequestListener<Object>() {
      // Failures are stored as well, so the wait ends on either callback. Callers cast the result
      // to the type they expect, and a wrong outcome fails with ClassCastException.
      @Override public void onRequestFailure(SpiceException e) { result.set(e); }
      @Override public void onRequestSuccess(Object r) { result.set(r); }
    }, result);
    // Null here means neither callback fired within the wait.
    assertNotNull("no reply", result.get());
    return result.get();
  }

  @Test public void signUpThenTheTextedCodeVerifiesThePhoneAndLogsIn() throws Exception {
    SimpleUser signup = (SimpleUser) run(new SignupRequest(PHONE, "secret", "86"));
    assertNotNull(signup.getToken());
    String code = server.sms.lastCode(PHONE);
    assertNotNull(code);

    // Picks a code that always differs from the real one: "111111" if the texted code is "000000",
    // otherwise "000000".
    ApiError wrong = (ApiError) run(new VerifyPhoneRequest(signup.getToken(), PHONE, code.equals("000000") ? "111111" : "000000"));
    // The server's 400 reaches the listener as an ApiError in onRequestSuccess, not as a
    // SpiceException, which is why the cast works.
    assertEquals(400, wrong.getHttpStatusCode());

    GenericInfo verified = (GenericInfo) run(new VerifyPhoneRequest(signup.getToken(), PHONE, code));
    assertEquals(0, verified.getErrorCode());

    LoginReturn login = (LoginReturn) run(new LoginRequest(PHONE, "secret", "86"));
    assertNotNull(login.getJtToken());
    assertEquals(PHONE, login.getUser().getPhone());
  }

  @Test public void signingUpARegisteredPhoneReachesTheCallerAsApiError() throws Exception {
    // The first signup registers the phone; its result is not checked.
    run(new SignupRequest(PHONE, "secret", "86"));

    AtomicReference<ApiError> error = new AtomicReference<>();
    AtomicReference<Object> success = new AtomicReference<>();
    // ProgressCallback gets only onSuccess and onApiError here, so the test shows which of the two
    // an ApiError result is routed to.
    run(new SignupRequest(PHONE, "other", "86"), new ProgressCallback<Object>(app) {
      @Override public void onSuccess(Object result) { success.set(result); }
      @Override public void onApiError(ApiError apiError) { error.set(apiError); }
    }, error);
    assertEquals(null, success.get());
    assertNotNull(error.get());
    assertEquals(ApiError.ERROR_REGISTERED, error.get().getErrorCode());
    // Only requires a client or server error status, not a particular code.
    assertTrue(error.get().getHttpStatusCode() >= 400);
  }
}
