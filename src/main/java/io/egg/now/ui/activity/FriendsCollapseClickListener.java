/*
 * Collapses the friends screen's sliding panel when the view it is attached to is clicked.
 */
package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendsCollapseClickListener implements View.OnClickListener {
    final FriendsActivity_ activity;

    @Override
    public final void onClick(View v) {
        activity.slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
