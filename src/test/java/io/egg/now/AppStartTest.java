/*
 * Robolectric tests of where the app lands on launch and what the main screen does. Each test gets
 * a new ServerHarness in setUp, which tearDown stops. The harness's account, signIn and call
 * methods prepare the data, and Host.launch returns the activity the app opens on. The
 * PictureCamera shadow replaces the device camera, so a capture always yields the same small red
 * JPEG.
 */
package io.egg.now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.Button;

import io.egg.now.api.EventManager;
import io.egg.now.model.LoginReturn;
import io.egg.now.model.NowMediaMeta;
import io.egg.now.request.CreateJiantuRequest;
import io.egg.now.ui.activity.EditorActivity_;
import io.egg.now.ui.activity.EventsActivity_;
import io.egg.now.ui.activity.HomeActivity;
import io.egg.now.ui.activity.HomeActivity_;
import io.egg.now.ui.activity.MainActivity_;
import io.egg.now.ui.activity.UpdateUsernameActivity_;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStartTest.PictureCamera.class)
public class AppStartTest {

    /**
     * The device's camera: focuses at once and takes a 40x30 red picture.
     */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        @RealObject
        Camera camera;

        /**
         * The callback runs at once with success true, so code that waits for focus goes on to
         * take its picture in the same call.
         */
        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            if (callback != null) {
                callback.onAutoFocus(true, camera);
            }
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.RED);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    private ServerHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new ServerHarness();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    /**
     * With no signIn call, the launch must open HomeActivity_, with the login, register and WeChat
     * buttons shown.
     */
    @Test
    public void withoutStoredUserLandsOnHomeWithThreeButtons() throws Exception {
        Activity activity = Host.launch();

        assertEquals(HomeActivity_.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.home_login_button).isShown());
        assertTrue(activity.findViewById(R.id.home_register_button).isShown());
        assertTrue(activity.findViewById(R.id.home_wechat_button).isShown());
    }

    @Test
    public void withStoredUsernameLandsOnMain() throws Exception {
        harness.signIn("13800000000", "alice");

        assertEquals(MainActivity_.class, Host.launch().getClass());
    }

    /**
     * Signing in with a null username must send the launch to UpdateUsernameActivity_ instead of
     * MainActivity_.
     */
    @Test
    public void withStoredUserWithoutUsernameLandsOnUsernameSetup() throws Exception {
        harness.signIn("13800000000", null);

        assertEquals(UpdateUsernameActivity_.class, Host.launch().getClass());
    }

    /**
     * The account made by account() sends one item to the signed-in account before launch. The
     * main screen must then sync it and show a count of 1. A click must open EventsActivity_,
     * passing the id of the first listed event as maxEventId.
     */
    @Test
    public void mainSyncsTheNowsSentMeAndOpensTheFeedAtTheNewest() throws Exception {
        LoginReturn alice = harness.account("13800000001", "alice");
        LoginReturn bob = harness.signIn("13800000002", "bob");
        harness.call(new CreateJiantuRequest(alice.getJtToken(), Collections.singletonList(bob.getUser().getId()),
            Collections.<String>emptyList(), new byte[] {1}, new NowMediaMeta(NowMediaMeta.MEDIA_TYPE_IMAGE, "camera", "hi"),
            UUID.randomUUID().toString(), null));
        Activity main = Host.launch();

        Button events = main.findViewById(R.id.main_events_button);
        // The sync finishes after launch, so the test runs the looper through idleUntil until the
        // button text equals the main_events string formatted with 1, and fails if that never
        // happens.
        assertTrue(ServerHarness.idleUntil(() -> main.getString(R.string.main_events, 1).equals(events.getText().toString())));
        events.performClick();
        Intent feed = shadowOf(main).getNextStartedActivity();
        assertEquals(EventsActivity_.class.getName(), feed.getComponent().getClassName());
        assertEquals(EventManager.listEvents(main).get(0).getId(), feed.getSerializableExtra("maxEventId"));
    }

    @Test
    public void captureOpensEditorInModeThreeWithThePicture() throws Exception {
        harness.signIn("13800000000", "alice");
        Activity main = Host.launch();

        main.findViewById(R.id.main_capture_button).performClick();

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity_.class.getName(), editor.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing, so this requires the capture to
        // set editorMode to 3 explicitly.
        assertEquals(3, editor.getIntExtra("editorMode", 0));
        assertEquals(40, HomeActivity.capturedBitmap.getWidth());
        assertEquals(30, HomeActivity.capturedBitmap.getHeight());
    }
}
