/*
 * Launches the app through Host, prints the launched activity's class and every visible piece of
 * text, then draws the window's decor view into a bitmap and saves it as a PNG. The ServerHarness
 * is stopped in finally, so it shuts down even when launching or drawing throws.
 */
package io.egg.now;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the server stand-in, boots the app from its launcher and prints the screen it lands on;
 * the picture of it goes to target/app-start.png. Run: mvn -B test -Dtest=AppStart
 * -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ServerHarness harness = new ServerHarness();
        try {
            Activity activity = Host.launch();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(root);
            // The bitmap takes the decor view's current size, so the view must already be laid
            // out; Bitmap.createBitmap throws when the width or height is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target/app-start.png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/app-start.png");
        } finally {
            harness.stop();
        }
    }

    /**
     * Walks the view tree depth first. Hidden views and all their children are skipped. A TextView
     * with non-empty text, which includes buttons, is printed and not descended into, and a
     * ViewGroup is walked child by child in order.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
