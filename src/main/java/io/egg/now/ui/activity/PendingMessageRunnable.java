/*
 * Shows a saved message as a success toast, then clears it in AppPrefs so the next onResume finds
 * it empty and doesn't show it again.
 */
package io.egg.now.ui.activity;

import io.egg.now.share.AppPrefs;
import io.egg.now.util.ToastUtils;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class PendingMessageRunnable implements Runnable {
    final SwipeEventsActivity owner;
    final String message;

    @Override
    public final void run() {
        ToastUtils.showSuccessToast(owner, message);
        AppPrefs.setToastMessage(owner, "");
    }
}
