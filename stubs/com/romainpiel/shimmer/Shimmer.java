package com.romainpiel.shimmer;

import android.animation.ValueAnimator;

/**
 * Stands in for Shimmer-android's Shimmer: sweeps the band across a ShimmerTextView, over and over.
 */
public class Shimmer {
    public void start(final ShimmerTextView view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 4f / 3f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> view.setShimmerOffset((Float) animation.getAnimatedValue()));
        animator.start();
    }
}
