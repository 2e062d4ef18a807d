/*
 * Shows the camera fragment's focus indicator while the focus animation plays and hides it when
 * the animation ends.
 */
package io.egg.now.ui.fragment;

import android.view.View;
import android.view.animation.Animation;

final class FocusAnimationListener implements Animation.AnimationListener {

    final CameraFragment fragment;

    FocusAnimationListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Compared against fragment.focusAnimation, so events from any other animation leave the
        // indicator alone.
        if (animation != null && animation.equals(fragment.focusAnimation)) {
            fragment.focusView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation != null && animation.equals(fragment.focusAnimation)) {
            // INVISIBLE rather than GONE keeps the indicator in the layout between taps.
            fragment.focusView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
