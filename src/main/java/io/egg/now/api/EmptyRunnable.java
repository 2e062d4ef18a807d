package io.egg.now.api;

/**
 * A tool class that do nothing.
 */
final class EmptyRunnable implements Runnable {
    /**
     * Does nothing. downloadMedia starts it for videos, so that thread ends at once.
     */
    @Override
    public void run() {

    }
}
