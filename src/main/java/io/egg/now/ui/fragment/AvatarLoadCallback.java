/*
 * Turns the avatar bitmap that UserSettingsFragment.loadAvatar requests into a circular icon on
 * the fragment's avatar preference. The loaded image is cut to its centered square and wrapped in
 * a RoundedBitmapDrawable whose corner radius is half the square's side. That drawable becomes the
 * preference icon. Nothing happens when the bitmap, the preference or the activity is missing.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.Preference;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadCallback extends SimpleImageLoadingListener {
    final UserSettingsFragment fragment;

    AvatarLoadCallback(UserSettingsFragment userSettingsFragment) {
        fragment = userSettingsFragment;
    }

    @Override
    public final void onLoadingComplete(String aUrl, View aView, Bitmap aLoadedImage) {
        super.onLoadingComplete(aUrl, aView, aLoadedImage);

        // loadAvatar runs in onCreate before avatarPref is looked up, and the fragment may have
        // lost its activity by the time the load ends, so each is checked here.
        if (aLoadedImage != null && fragment.avatarPref != null && fragment.getActivity() != null) {
            Preference avatarPref = fragment.avatarPref;
            Context context = fragment.getActivity();

            // cut a centered square out of the loaded image
            Bitmap rounded;
            // For a landscape or square image the height is the side. A 400x300 image gives x =
            // 200 - 150 = 50, so the 300x300 square at (50, 0) is kept; the else branch does the
            // same along the height.
            if (aLoadedImage.getWidth() >= aLoadedImage.getHeight()) {
                rounded = Bitmap.createBitmap(aLoadedImage,
                        aLoadedImage.getWidth() / 2 - aLoadedImage.getHeight() / 2,
                        0,
                        aLoadedImage.getHeight(),
                        aLoadedImage.getHeight()
                );
            } else {
                rounded = Bitmap.createBitmap(aLoadedImage,
                        0,
                        aLoadedImage.getHeight() / 2 - aLoadedImage.getWidth() / 2,
                        aLoadedImage.getWidth(),
                        aLoadedImage.getWidth()
                );
            }

            // show the square as a circle
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), rounded);
            // The integer division happens before the float conversion, so a 301-pixel side gives
            // a radius of 150, not 150.5.
            float aCornerRadius = rounded.getWidth() / 2;
            // The drawable's fields are set directly here: the bitmap shader is used only for a
            // positive radius, and a one-pixel square gives radius 0 and so no shader.
            if (RoundedBitmapDrawable.isGreaterThanZero(aCornerRadius)) {
                roundedDrawable.mPaint.setShader(roundedDrawable.mBitmapShader);
            } else {
                roundedDrawable.mPaint.setShader(null);
            }

            roundedDrawable.mCornerRadius = aCornerRadius;
            roundedDrawable.mPaint.setAntiAlias(true);
            // Because the fields were written directly, the drawable is invalidated so it redraws
            // with the new radius.
            roundedDrawable.invalidateSelf();

            avatarPref.setIcon(roundedDrawable);
        }
    }
}
