package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendsDetailClickListener implements View.OnClickListener {
    final FriendsActivity_ activity;

    @Override
    public final void onClick(View v) {
        // Delegates to closeDetail.
        activity.closeDetail();
    }
}
