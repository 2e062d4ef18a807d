/*
 * Reacts to a finished avatar load on a profile header. It first paints the plain cover gradient
 * on the profile toolbar. It then starts a background thread that builds a blurred cover from the
 * avatar and that same gradient.
 */
package io.egg.now.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import io.egg.now.R;

final class AvatarLoadListener extends SimpleImageLoadingListener {
   final ProfileHeaderActivity activity;

   AvatarLoadListener(ProfileHeaderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
      super.onLoadingComplete(imageUri, view, loadedImage);
      // The decoded gradient is reused: it becomes the immediate background here, and the blur
      // task scales it over the blurred strip.
      Bitmap cover = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.profile_cover_gradient);
      // If loadedImage is null, the blur task falls back to the default avatar drawable.
      this.activity.profileToolbar.setBackgroundDrawable(new BitmapDrawable(cover));
      // Blurring runs off the UI thread.
      (new Thread(new CoverBlurTask(this, loadedImage, cover))).start();
   }
}
