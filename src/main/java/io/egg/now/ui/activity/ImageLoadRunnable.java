/*
 * Decodes the activity's image scaled to the screen, then posts CropImageLoadedRunnable to the UI
 * thread.
 */
package io.egg.now.ui.activity;

import io.egg.now.util.BitmapUtils;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class ImageLoadRunnable implements Runnable{
    final ImageEditActivity activity;
    @Override
    public final void run() {
        try {
            // The display's width and height in pixels are the bounds the image is scaled to.
            activity.bitmap = BitmapUtils.decodeScaledBitmap(activity,
                    activity.imageUri,
                    activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the activity is finished, yet the UI-thread step below is still posted,
            // with bitmap left as it was.
            activity.finish();
        }
        activity.runOnUiThread(new CropImageLoadedRunnable(this));

    }
}
