/*
 * Drives the app's chain of activities under Robolectric and returns where it stops. launch looks
 * up the package's launcher intent and hands it to follow. follow builds and sets up each
 * activity, fires surface creation for its SurfaceViews, and runs a second of main-looper time. It
 * then takes the next intent that activity started, until an activity starts nothing.
 */
package io.egg.now;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * What the device does for the app under Robolectric: it starts the launcher activity from the
 * manifest and then each activity the app starts in turn, and gives every SurfaceView on screen its
 * surface. ServerHarness binds the spice service.
 */
final class Host {

    /**
     * Returns the activity the app comes to rest on.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * If the first intent is null the loop never runs and null is returned, which is what launch
     * gives when the package has no launcher intent.
     */
    private static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            // The intent must name an explicit component; the class is loaded by that name and
            // asSubclass throws ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume with the intent, so its
            // views exist before the surfaces are created.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            createSurfaces(activity.getWindow().getDecorView());
            // Lets the screen's delayed work run, such as the splash's redirect.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // A null here, when the activity started nothing, ends the loop, and the activity just
            // built is the one returned.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    /**
     * Walks the view tree depth first; the children of a SurfaceView are not visited.
     */
    private static void createSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // The callbacks are copied before they are called, so a callback that adds or removes
            // callbacks inside surfaceCreated does not break the loop with a
            // ConcurrentModificationException.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                createSurfaces(group.getChildAt(i));
            }
        }
    }
}
