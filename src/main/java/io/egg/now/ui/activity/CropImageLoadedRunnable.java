/*
 * Posted once the crop screen's image has been decoded, it shows loader.activity's bitmap in that
 * activity's image view.
 */
package io.egg.now.ui.activity;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class CropImageLoadedRunnable implements Runnable{
    final ImageLoadRunnable loader;
    @Override
    public final void run() {
        // Runs on the UI thread after the decode; a failed decode leaves the bitmap null and the
        // activity finishing.
        loader.activity.imageView.setImageBitmap(loader.activity.bitmap);
    }
}
