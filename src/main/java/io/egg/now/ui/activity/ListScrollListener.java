/*
 * Snaps the share bar back to its full position when the contact list reaches its top and the last
 * drag went downward.
 */
package io.egg.now.ui.activity;

import android.widget.AbsListView;
import android.widget.LinearLayout;

final class ListScrollListener implements AbsListView.OnScrollListener {
  final ShareActivity shareActivity;

  ListScrollListener(ShareActivity shareActivity) {
    this.shareActivity = shareActivity;
  }

  @Override public final void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override public final void onScroll(AbsListView absView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // scrollDown is set by SlideTouchListener on each move event.
    if (!ShareActivity.canScrollUp(absView)) {
      if (shareActivity.scrollDown) {
        LinearLayout.LayoutParams p =
            (LinearLayout.LayoutParams) shareActivity.shareBar.getLayoutParams();
        // A zero top margin undoes the negative margin that the slide gesture applies, and
        // selection 0 pins the list to its first row.
        p.topMargin = 0;
        shareActivity.shareBar.setLayoutParams(p);
        shareActivity.contactList.setSelection(0);
      }
    }
  }
}
