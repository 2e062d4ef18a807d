/*
 * Drives the account screens end to end under Robolectric: each test builds an activity, fills
 * fields with type, presses buttons with click and confirm, then takes the intent the app asked
 * the Application to start and either builds that screen with next or just checks it with
 * waitForScreen. A new ServerHarness per test supplies the app and a server whose SMS log
 * (server.sms.lastCode) provides the codes to type. Replies arrive asynchronously, so steps that
 * depend on the server poll with ServerHarness.idleUntil, waitForReply or idleFor instead of a
 * single looper idle. Tests that open the verify screen cancel its countdownTimer at the end so
 * its ticks stop with the test.
 */
package io.egg.now.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

import io.egg.now.R;
import io.egg.now.ServerHarness;
import io.egg.now.api.SessionManager;
import io.egg.now.api.TokenStore;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.SimpleUser;
import io.egg.now.model.User;
import io.egg.now.request.LoginRequest;
import io.egg.now.request.SignupRequest;
import io.egg.now.share.AppPrefs;
import io.egg.now.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs through the screens as the app joins them, against the server stand-in: each
 * screen the app asks for is started from the intent it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
  /**
   * Phone number shared by most tests; harness.account and signUp register it, and every
   * sms.lastCode lookup is keyed by it.
   */
  private static final String PHONE = "13800000001";

  /**
   * A new harness is made in setUp for every test, so accounts, texted codes and server state
   * start empty each time; tearDown stops it.
   */
  private ServerHarness harness;
  /**
   * The harness's Application: shadowOf(app) keeps the queue of started-activity intents that next
   * and waitForScreen consume, and TokenStore and SessionManager read the session from it.
   */
  private Application app;

  @Before public void setUp() throws Exception {
    harness = new ServerHarness();
    app = harness.app;
  }

  @After public void tearDown() {
    harness.stop();
  }

  // Job 1: sign up by phone and password.

  @Test public void signUpCreatesTheAccountAndOpensVerificationWithPhoneCountryAndPassword() throws Exception {
    // Starts from the home screen so sign-up is reached through the register button's own intent
    // rather than a directly built activity.
    HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
    click(home, R.id.home_register_button);
    SignUpActivity_ signUp = next(SignUpActivity_.class);
    type(signUp, R.id.sign_up_phone, PHONE);
    type(signUp, R.id.sign_up_password, "secret");
    click(signUp, R.id.sign_up_button);
    // The sign-up click shows a dialog first; nothing is sent until its positive button is
    // pressed.
    confirm();

    // The verify screen's intent carries the typed phone, the default country code and the
    // password, so the screen can sign in after the code is accepted.
    Intent verify = waitForScreen(PhoneVerifyActivity_.class);
    assertEquals(PHONE, verify.getStringExtra("phone"));
    assertEquals("86", verify.getStringExtra("countryCode"));
    assertEquals("secret", verify.getStringExtra("password"));
    // A non-null last code shows the server texted a code to this phone during sign-up.
    assertNotNull(harness.server.sms.lastCode(PHONE));
  }

  @Test public void signingUpARegisteredPhoneOffersSignIn() throws Exception {
    // Registers the phone up front so the sign-up below hits an existing account.
    harness.account(PHONE, "alice");
    SignUpActivity_ signUp = Robolectric.buildActivity(SignUpActivity_.class).setup().get();
    type(signUp, R.id.sign_up_phone, PHONE);
    type(signUp, R.id.sign_up_password, "other");
    click(signUp, R.id.sign_up_button);
    confirm();
    // Waits for a second alert dialog, titled with the phone itself, which appears only once the
    // server's answer arrives.
    assertTrue(ServerHarness.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && ShadowAlertDialog.getLatestAlertDialog().isShowing()
        && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals(PHONE)));

    // Confirming that dialog leads straight to the sign-in screen.
    confirm();
    next(SignInActivity_.class);
  }

  /**
   * No phone is typed here, so validation stops at the phone field with the required-field error.
   */
  @Test public void anEmptyPhoneOrAShortPasswordShowsTheFieldErrorAndSendsNothing() throws Exception {
    SignUpActivity_ signUp = Robolectric.buildActivity(SignUpActivity_.class).setup().get();
    type(signUp, R.id.sign_up_password, "secret");
    click(signUp, R.id.sign_up_button);
    confirm();
    assertEquals(signUp.getString(R.string.error_field_required), error(signUp, R.id.sign_up_phone));

    type(signUp, R.id.sign_up_phone, PHONE);
    // A three-letter password fails the local length check, while five-letter "other" in the
    // previous test got through to the server.
    type(signUp, R.id.sign_up_password, "abc");
    click(signUp, R.id.sign_up_button);
    confirm();
    assertEquals(signUp.getString(R.string.error_invalid_password), error(signUp, R.id.sign_up_password));

    // Waits half a second of real and looper time so any request sent by mistake would have shown
    // up as a code or a started screen.
    idleFor(500);
    assertNull(harness.server.sms.lastCode(PHONE));
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  // Job 2: verify the texted code; resend with the 30 s countdown.

  @Test public void theTextedCodeVerifiesThePhoneAndSignsIn() throws Exception {
    // Registers through SignupRequest directly, which leaves the phone unverified and texts the
    // first code.
    signUp(PHONE);
    PhoneVerifyActivity_ verify = verifyScreen(PHONE, "secret");

    // wrongCode always differs from the texted code, so this attempt must be refused: no screen
    // starts and no token is stored.
    type(verify, R.id.phone_verify_code, wrongCode(PHONE));
    click(verify, R.id.phone_verify_done);
    // The progress dialog closing marks the server's reply to the refused code.
    waitForReply();
    assertNull(shadowOf(app).getNextStartedActivity());
    assertNull(TokenStore.getToken(app));

    type(verify, R.id.phone_verify_code, harness.server.sms.lastCode(PHONE));
    click(verify, R.id.phone_verify_done);
    // A new account has no username yet.
    waitForScreen(UpdateUsernameActivity_.class);
    // A stored token and a current user with this phone show that the real code signed the phone
    // in.
    assertNotNull(TokenStore.getToken(app));
    assertEquals(PHONE, SessionManager.loadCurrentUser(app).getPhone());
    // Cancels the resend countdown so its timer stops ticking once the test ends.
    verify.countdownTimer.cancel();
  }

  @Test public void resendWaitsOutTheCountdownAndTextsANewCode() throws Exception {
    signUp(PHONE);
    // Kept to compare against the code the resend texts later.
    String first = harness.server.sms.lastCode(PHONE);
    PhoneVerifyActivity_ verify = verifyScreen(PHONE, "secret");
    Button resend = verify.findViewById(R.id.phone_verify_resend_button);

    // Each tick shows the seconds left, then counts one down.
    idleFor(1500);
    // After about 1.5 s the button is still off and the counter has left 30.
    assertFalse(resend.isEnabled());
    assertTrue(verify.countdown < 30);
    // For example a tick that shows 29 leaves countdown at 28, hence the + 1 when rebuilding the
    // label.
    assertEquals(verify.getString(R.string.action_resend_seconds, verify.countdown + 1), resend.getText().toString());

    // The countdown runs out: the button is back.
    verify.countdown = 0;
    // Zero was forced instead of waiting 30 s; the next tick within the 1.2 s sees it and restores
    // the button and its plain label.
    idleFor(1200);
    assertTrue(resend.isEnabled());
    assertEquals(verify.getString(R.string.action_resend_code), resend.getText().toString());

    // Resending restarts the countdown, so the button goes off again right away.
    resend.performClick();
    // Polls until the SMS log holds a code different from the first one.
    assertTrue(ServerHarness.idleUntil(() -> !first.equals(harness.server.sms.lastCode(PHONE))));
    assertFalse(resend.isEnabled());
    verify.countdownTimer.cancel();
  }

  // Job 3: sign in by phone and password.

  @Test public void signInOpensMainWithAUsernameAndTheUsernameScreenWithout() throws Exception {
    // Two accounts: one with the username "alice" and one created with none.
    harness.account(PHONE, "alice");
    harness.account("13800000002", null);

    HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
    click(home, R.id.home_login_button);
    SignInActivity_ signIn = next(SignInActivity_.class);
    type(signIn, R.id.sign_in_phone, PHONE);
    type(signIn, R.id.sign_in_password, "secret");
    click(signIn, R.id.login_sign_in_button);
    // With a username set, sign-in goes straight to main.
    waitForScreen(MainActivity_.class);
    assertEquals("alice", SessionManager.loadCurrentUser(app).getUsername());
    // Clears the stored session so the second sign-in starts signed out.
    SessionManager.clearSession(app);

    signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    type(signIn, R.id.sign_in_phone, "13800000002");
    type(signIn, R.id.sign_in_password, "secret");
    click(signIn, R.id.login_sign_in_button);
    // Without a username, sign-in routes to the username screen instead.
    waitForScreen(UpdateUsernameActivity_.class);
    assertEquals("13800000002", SessionManager.loadCurrentUser(app).getPhone());
  }

  @Test public void aWrongPasswordSignsNobodyIn() throws Exception {
    harness.account(PHONE, "alice");
    SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    type(signIn, R.id.sign_in_phone, PHONE);
    type(signIn, R.id.sign_in_password, "wrong1");
    click(signIn, R.id.login_sign_in_button);
    // Waits for the reply, then gives the main looper 300 ms more so any screen start it triggered
    // would be queued before the check.
    waitForReply();
    idleFor(300);
    assertNull(shadowOf(app).getNextStartedActivity());
    assertNull(TokenStore.getToken(app));
  }

  @Test public void anUnverifiedPhoneGetsACodeAndTheVerifyScreenThenSignsIn() throws Exception {
    // Created but never verified, so sign-in must send it through verification.
    signUp(PHONE);
    String signupCode = harness.server.sms.lastCode(PHONE);
    SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    type(signIn, R.id.sign_in_phone, PHONE);
    type(signIn, R.id.sign_in_password, "secret");
    click(signIn, R.id.login_sign_in_button);

    Intent intent = waitForScreen(PhoneVerifyActivity_.class);
    assertEquals(PHONE, intent.getStringExtra("phone"));
    assertEquals("secret", intent.getStringExtra("password"));
    String code = harness.server.sms.lastCode(PHONE);
    // Signing in an unverified phone texts a fresh code, not the sign-up one.
    assertFalse(code.equals(signupCode));

    // Builds the verify screen from the exact intent sign-in sent, keeping its phone and password
    // extras.
    PhoneVerifyActivity_ verify = Robolectric.buildActivity(PhoneVerifyActivity_.class, intent).setup().get();
    type(verify, R.id.phone_verify_code, code);
    click(verify, R.id.phone_verify_done);
    waitForScreen(UpdateUsernameActivity_.class);
    assertNotNull(TokenStore.getToken(app));
    verify.countdownTimer.cancel();
  }

  @Test public void aShortPasswordShowsTheFieldErrorAndSendsNothing() throws Exception {
    harness.account(PHONE, "alice");
    SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    type(signIn, R.id.sign_in_phone, PHONE);
    type(signIn, R.id.sign_in_password, "abc");
    click(signIn, R.id.login_sign_in_button);
    // Checked right after the click with no waiting, since the password error comes from local
    // validation.
    assertEquals(signIn.getString(R.string.error_invalid_password), error(signIn, R.id.sign_in_password));
    idleFor(500);
    assertNull(shadowOf(app).getNextStartedActivity());
    assertNull(TokenStore.getToken(app));
  }

  // Job 4: pick a country.

  @Test public void aPickedCountryShowsOnSignInAndSignUpAndGoesWithTheSignUp() throws Exception {
    SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    TextView country = signIn.findViewById(R.id.sign_in_country);
    // On a first run the label shows the default +86 country.
    assertEquals("中国(+86)", country.getText().toString());

    click(signIn, R.id.sign_in_country_container);
    CountryListActivity_ list = next(CountryListActivity_.class);
    // Picking a row closes the list screen.
    pick(list, "United Kingdom");
    assertTrue(list.isFinishing());
    // The list does not return through the sign-in controller's lifecycle, so onResume is called
    // by hand to refresh the label.
    signIn.onResume();
    assertEquals("United Kingdom(+44)", country.getText().toString());

    // A freshly built sign-up screen already shows the last pick, so the choice is stored, not
    // passed back as a result.
    SignUpActivity_ signUp = Robolectric.buildActivity(SignUpActivity_.class).setup().get();
    assertEquals("United Kingdom(+44)", ((TextView) signUp.findViewById(R.id.sign_up_country)).getText().toString());
    click(signUp, R.id.sign_up_country_container);
    pick(next(CountryListActivity_.class), "Japan");
    signUp.onResume();
    assertEquals("Japan(+81)", ((TextView) signUp.findViewById(R.id.sign_up_country)).getText().toString());
    type(signUp, R.id.sign_up_phone, PHONE);
    type(signUp, R.id.sign_up_password, "secret");
    click(signUp, R.id.sign_up_button);
    confirm();
    // The sign-up sent on to the verify screen carries the picked code 81, not the default 86.
    assertEquals("81", waitForScreen(PhoneVerifyActivity_.class).getStringExtra("countryCode"));
  }

  // Job 5: forgotten password.

  @Test public void aForgottenPasswordIsResetWithTheTextedCodeAndSignsIn() throws Exception {
    harness.account(PHONE, "alice");
    // Turns the camera guide off so a successful reset leads to main rather than the guide.
    AppPrefs.setShowCameraGuide(app, false);
    SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    click(signIn, R.id.login_forgot_password);
    FindPasswordActivity_ find = next(FindPasswordActivity_.class);
    type(find, R.id.find_password_phone, PHONE);
    click(find, R.id.find_password_send_code);
    confirm();
    Intent intent = waitForScreen(ResetPasswordActivity_.class);
    assertEquals(PHONE, intent.getStringExtra("phone"));

    ResetPasswordActivity_ reset = Robolectric.buildActivity(ResetPasswordActivity_.class, intent).setup().get();
    // A wrong code with a valid new password, so only the code can cause the refusal.
    type(reset, R.id.reset_password_code, wrongCode(PHONE));
    type(reset, R.id.reset_password_new_password, "newsecret");
    click(reset, R.id.action_reset_password_done);
    waitForReply();
    idleFor(300);
    assertNull(shadowOf(app).getNextStartedActivity());
    // Signs in with the old password after the refused reset, checking the refusal left it
    // working.
    harness.call(new LoginRequest(PHONE, "secret", "86"));

    // Resend, then the new code resets the password; the guide flag is off, so main opens.
    String first = harness.server.sms.lastCode(PHONE);
    click(reset, R.id.reset_password_resend_button);
    // Polls until the resend has texted a code different from the first.
    assertTrue(ServerHarness.idleUntil(() -> !first.equals(harness.server.sms.lastCode(PHONE))));
    type(reset, R.id.reset_password_code, harness.server.sms.lastCode(PHONE));
    click(reset, R.id.action_reset_password_done);
    waitForScreen(MainActivity_.class);
    assertEquals("alice", SessionManager.loadCurrentUser(app).getUsername());
    // The new password now yields a token.
    LoginReturn login = harness.call(new LoginRequest(PHONE, "newsecret", "86"));
    assertNotNull(login.getJtToken());
  }

  @Test public void aResetWithTheGuideFlagOpensTheCameraGuide() throws Exception {
    harness.account(PHONE, "alice");
    // Guide flag on, so the reset should end on the camera guide.
    AppPrefs.setShowCameraGuide(app, true);
    // Requests the code directly instead of going through the find-password screen.
    harness.call(new io.egg.now.request.SendVerificationCodeRequest(PHONE, 0));
    // The reset screen is built from its generated intent builder with only the phone set.
    ResetPasswordActivity_ reset = Robolectric.buildActivity(ResetPasswordActivity_.class,
        ResetPasswordActivity_.intentBuilder(app).phone(PHONE).get()).setup().get();
    type(reset, R.id.reset_password_code, harness.server.sms.lastCode(PHONE));
    type(reset, R.id.reset_password_new_password, "newsecret");
    click(reset, R.id.action_reset_password_done);
    Intent guide = waitForScreen(CameraGuideActivity_.class);
    // The guide is started without a transition animation.
    assertTrue((guide.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
  }

  @Test public void anUnknownPhoneGetsNoResetScreen() throws Exception {
    // No account exists for this phone, so after the reply no reset screen may be asked for.
    FindPasswordActivity_ find = Robolectric.buildActivity(FindPasswordActivity_.class).setup().get();
    type(find, R.id.find_password_phone, PHONE);
    click(find, R.id.find_password_send_code);
    confirm();
    waitForReply();
    idleFor(300);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  // Job 6: choose a username.

  @Test public void aChosenUsernameIsStoredAndLeadsToTheGuideOrMain() throws Exception {
    // Another account already holds the username "bob", so choosing it must collide.
    harness.account("13800000002", "bob");
    // Signs in a phone-only account with no username, giving the username screen a session to
    // update.
    harness.signIn(PHONE, null);
    // A fresh install has not seen the camera guide.
    UpdateUsernameActivity_ update = Robolectric.buildActivity(UpdateUsernameActivity_.class).setup().get();

    type(update, R.id.update_user_nickname, "bob");
    click(update, R.id.update_user_done);
    waitForReply();
    idleFor(300);
    // The taken name is refused: the reply arrives and no screen starts.
    assertNull(shadowOf(app).getNextStartedActivity());

    type(update, R.id.update_user_nickname, "alice");
    click(update, R.id.update_user_done);
    // The accepted name is written to the current user and, with the guide not yet seen, the
    // camera guide opens.
    waitForScreen(CameraGuideActivity_.class);
    assertEquals("alice", SessionManager.loadCurrentUser(app).getUsername());

    // With the flag off, renaming again on the same screen goes to main.
    AppPrefs.setShowCameraGuide(app, false);
    type(update, R.id.update_user_nickname, "alice2");
    click(update, R.id.update_user_done);
    waitForScreen(MainActivity_.class);
    assertEquals("alice2", SessionManager.loadCurrentUser(app).getUsername());
  }

  // Job 7: first-run camera guide.

  @Test public void theCameraGuideClearsItsFlagAndOpensMain() throws Exception {
    AppPrefs.setShowCameraGuide(app, true);
    CameraGuideActivity_ guide = Robolectric.buildActivity(CameraGuideActivity_.class).setup().get();
    // Opening the guide clears its flag before any button is pressed, so it shows only once.
    assertFalse(AppPrefs.shouldShowCameraGuide(app));
    click(guide, R.id.camera_guide_done);
    next(MainActivity_.class);
  }

  // Job 8: WeChat sign-in.

  @Test public void aNewWeChatAccountAddsAPhoneVerifiesItAndLaterSignsInDirectly() throws Exception {
    HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
    click(home, R.id.home_wechat_button);
    // IWXAPI.lastRequest holds the last request the app sent; the sign-in asks for the
    // snsapi_userinfo scope.
    assertEquals("snsapi_userinfo", ((SendAuth.Req) IWXAPI.lastRequest).scope);

    // WeChat answers with the authorization code; it names the WeChat account.
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup().get();
    // An unknown WeChat account gets the add-mobile screen, and the entry screen finishes itself.
    Intent intent = waitForScreen(AddMobileActivity_.class);
    assertTrue(entry.isFinishing());
    AddMobileActivity_ addMobile = Robolectric.buildActivity(AddMobileActivity_.class, intent).setup().get();
    // Add-mobile reuses the sign-up layout ids for its phone field and button.
    type(addMobile, R.id.sign_up_phone, PHONE);
    click(addMobile, R.id.sign_up_button);
    confirm();

    intent = waitForScreen(PhoneVerifyActivity_.class);
    assertEquals(PHONE, intent.getStringExtra("phone"));
    // WeChat again before the phone is verified: the sign-in is refused, and the entry screen closes.
    WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup().get();
    // Polls until the refused entry screen finishes; its progress dialog is hidden and no screen
    // starts.
    assertTrue(ServerHarness.idleUntil(refused::isFinishing));
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(app).getNextStartedActivity());
    PhoneVerifyActivity_ verify = Robolectric.buildActivity(PhoneVerifyActivity_.class, intent).setup().get();
    type(verify, R.id.phone_verify_code, harness.server.sms.lastCode(PHONE));
    click(verify, R.id.phone_verify_done);
    waitForScreen(UpdateUsernameActivity_.class);
    User user = SessionManager.loadCurrentUser(app);
    assertEquals(PHONE, user.getPhone());
    verify.countdownTimer.cancel();
    // Gives the now verified account a username directly, so the next WeChat sign-in lands on
    // main.
    harness.call(new io.egg.now.request.UpdateUsernameRequest(TokenStore.getToken(app), "alice"));
    // Signed out again so the third WeChat answer must sign in on its own.
    SessionManager.clearSession(app);

    // The same WeChat account again: bound, so it signs in.
    entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK)).setup().get();
    waitForScreen(MainActivity_.class);
    assertTrue(entry.isFinishing());
    assertEquals("alice", SessionManager.loadCurrentUser(app).getUsername());
  }

  @Test public void aCancelledWeChatSignInSendsNothing() throws Exception {
    // A cancelled answer finishes the entry screen at once, without waiting on the server.
    WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
    assertTrue(entry.isFinishing());
    idleFor(500);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  // Helpers

  /** The intent WeChat sends back after the sign-in request, for WeChat account "wx-alice". */
  private Intent weChatAnswer(int errCode) {
    // The same code extra each time makes repeated answers name the same WeChat account on the
    // server.
    return new Intent(app, WXEntryActivity.class)
        .putExtra(IWXAPI.EXTRA_TYPE, 1)
        .putExtra(IWXAPI.EXTRA_ERR_CODE, errCode)
        .putExtra(IWXAPI.EXTRA_CODE, "wx-alice");
  }

  /** Signs up through the app's request; the phone is not verified yet. */
  private void signUp(String phone) throws Exception {
    SimpleUser user = harness.call(new SignupRequest(phone, "secret", "86"));
    // A token in the reply shows the account was created.
    assertNotNull(user.getToken());
  }

  /**
   * Builds the verify screen as sign-up would open it, with country 86 and fromSignUp set, without
   * passing through the sign-up screen.
   */
  private PhoneVerifyActivity_ verifyScreen(String phone, String password) {
    Intent intent = PhoneVerifyActivity_.intentBuilder(app).phone(phone).countryCode("86").password(password).fromSignUp().get();
    return Robolectric.buildActivity(PhoneVerifyActivity_.class, intent).setup().get();
  }

  private String wrongCode(String phone) {
    // Returns whichever of two fixed codes differs from the last texted one: a last code of 000000
    // gives 111111, anything else gives 000000.
    return harness.server.sms.lastCode(phone).equals("000000") ? "111111" : "000000";
  }

  /** Starts the screen the app asked for last, which must be of this type. */
  private <T extends Activity> T next(Class<T> type) {
    // Removes the intent from the app's queue, so each started screen is checked once.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertNotNull("no screen started", intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    // Builds the screen through to resumed from the app's own intent, so its extras reach it.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Waits for the app to ask for a screen, which must be of this type, and returns its intent. */
  private Intent waitForScreen(Class<? extends Activity> type) throws InterruptedException {
    // peek leaves the intent queued while polling; only once it is there does get remove it.
    assertTrue("no screen started", ServerHarness.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return intent;
  }

  /** Waits for the reply that hides the screen's progress. */
  private static void waitForReply() throws InterruptedException {
    // Relies on the latest dialog being the screen's progress dialog, which the reply closes.
    assertTrue("no reply", ServerHarness.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
  }

  private static void idleFor(long millis) throws InterruptedException {
    // Sleeps in real time for replies handled off the main thread, then advances the main looper
    // by the same span so its delayed posts and timers run.
    Thread.sleep(millis);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static CharSequence error(Activity activity, int id) {
    CharSequence error = ((EditText) activity.findViewById(id)).getError();
    // Turns the error into a String so assertEquals compares text rather than CharSequence
    // instances.
    return error == null ? null : error.toString();
  }

  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Runs whatever the click posted to the main looper before returning.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Presses the positive button of the dialog on screen. */
  private static void confirm() {
    // Takes the most recent alert dialog, which is the one on screen when this is called.
    Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Runs what the button posted, such as a request start or a screen change.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void pick(CountryListActivity_ list, String name) {
    ListView view = list.findViewById(R.id.country_list);
    // Scans adapter rows by country name and clicks the first match as a tap would; an unknown
    // name fails the test.
    for (int i = 0; i < view.getAdapter().getCount(); i++) {
      if (((io.egg.now.model.Country) view.getAdapter().getItem(i)).getName().equals(name)) {
        shadowOf(view).performItemClick(i);
        return;
      }
    }
    throw new AssertionError("no country " + name);
  }
}
