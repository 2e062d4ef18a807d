/*
 * Click handler that blocks whichever friend FriendsActivity_ has selected; the clicked view is
 * not used.
 */
package io.egg.now.ui.activity;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendsBlockClickListener implements View.OnClickListener {
    final FriendsActivity_ activity;

    @Override
    public final void onClick(View v) {
        activity.blockSelectedFriend();
    }
}
