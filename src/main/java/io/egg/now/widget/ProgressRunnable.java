package io.egg.now.widget;

/**
 * Carries a progress and max pair to apply to the owner bar when run. Once run, it stores itself
 * on the owner so the next update can reuse it.
 */
final class ProgressRunnable implements Runnable {
    int progress;
    int max;
    boolean posted;
    final VerticalProgressBar owner;


    ProgressRunnable(VerticalProgressBar verticalProgressBar,
            int progress, int max) {
        owner = verticalProgressBar;
        this.progress = progress;
        this.max = max;
        this.posted = false;
    }

    @Override
    public void run() {
        owner.refreshProgress(this.progress, this.max);
        // hand the runnable back to the bar so it can be reused
        owner.refreshProgressRunnable = this;
    }
}
