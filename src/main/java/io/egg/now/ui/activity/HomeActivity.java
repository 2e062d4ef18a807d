package io.egg.now.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The signed-out screen. HomeActivity_ sets its layout and binds the sign-in, sign-up and WeChat
 * buttons.
 */
public class HomeActivity extends Activity {
    /**
     * The last photo the main screen's camera took. EditorFragment takes it once and clears it.
     */
    public static Bitmap capturedBitmap;
}
