/*
 * Builds the blurred profile cover on a worker thread. It scales the avatar, or the default avatar
 * if none loaded, to a square as wide as the screen. It then cuts a 160dp strip from its middle,
 * blurs the strip and draws the cover gradient over it. The result goes to the UI thread, where it
 * becomes the toolbar background.
 */
package io.egg.now.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.enrique.stackblur.StackBlurManager;

import io.egg.now.R;
import io.egg.now.util.ViewUtils;

final class CoverBlurTask implements Runnable {
   final AvatarLoadListener loader;
   final Bitmap avatarBitmap;
   final Bitmap coverBitmap;

   CoverBlurTask(AvatarLoadListener loader, Bitmap avatarBitmap, Bitmap coverBitmap) {
      this.loader = loader;
      this.avatarBitmap = avatarBitmap;
      this.coverBitmap = coverBitmap;
   }

   @Override
   public final void run() {
      Bitmap source = this.avatarBitmap == null
            ? BitmapFactory.decodeResource(this.loader.activity.getResources(), R.drawable.default_avatar_medium) : this.avatarBitmap;
      int width = this.loader.activity.getResources().getDisplayMetrics().widthPixels;
      // Scaling to width by width gives a square as wide as the screen, so the strip spans the
      // full toolbar width.
      Bitmap scaled = Bitmap.createScaledBitmap(source, width, width, true);
      int height = ViewUtils.dpToPx(this.loader.activity, 160);
      // Blur a horizontal strip from the middle of the avatar and lay the cover gradient over it.
      Bitmap strip = Bitmap.createBitmap(scaled, 0, (width - height) / 2, width, height);
      Bitmap blurred = (new StackBlurManager(strip)).process(100);
      // The gradient is stretched to the blurred strip's exact size, so it covers the strip from
      // edge to edge.
      Bitmap overlay = Bitmap.createScaledBitmap(this.coverBitmap, blurred.getWidth(), blurred.getHeight(), true);
      Bitmap result;
      if(blurred == null) {
         result = null;
      } else {
         // A fresh ARGB_8888 bitmap receives both layers, blur first and gradient on top, so the
         // gradient's alpha blends over the blur.
         result = Bitmap.createBitmap(blurred.getWidth(), blurred.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(result);
         canvas.drawBitmap(blurred, 0.0F, 0.0F, null);
         canvas.drawBitmap(overlay, 0.0F, 0.0F, null);
         canvas.save(Canvas.ALL_SAVE_FLAG);
         canvas.restore();
      }

      // View changes must happen on the UI thread, so the result is handed to CoverBackgroundTask
      // there.
      this.loader.activity.runOnUiThread(new CoverBackgroundTask(this, result));
   }
}
