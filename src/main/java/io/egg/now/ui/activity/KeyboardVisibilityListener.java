/*
 * Infers whether the soft keyboard is open from the gap between the window root's height and the
 * content's height on each layout pass. While it is open, the share bar is hidden and the preview
 * is made opaque.
 */
package io.egg.now.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final ShareActivity shareActivity;

  KeyboardVisibilityListener(ShareActivity shareActivity) {
    this.shareActivity = shareActivity;
  }

  public final void onGlobalLayout() {
    int heightDiff = shareActivity.rootContent.getRootView()
        .getHeight() - shareActivity.rootContent.getHeight();
    // Acts only when the gap changes, and keyboardHeight starts at -1, so the first layout always
    // applies a state.
    if (heightDiff != shareActivity.keyboardHeight) {
      shareActivity.keyboardHeight = heightDiff;
      // A gap of 250 pixels or more is taken as the keyboard being shown.
      if (shareActivity.keyboardHeight >= 250) {
        shareActivity.shareBar.setVisibility(View.GONE);
        shareActivity.previewImage.setAlpha(0xff);
      } else {
        shareActivity.shareBar.setVisibility(View.VISIBLE);
        shareActivity.previewImage.setAlpha(0x7f);
      }
    }
  }
}
