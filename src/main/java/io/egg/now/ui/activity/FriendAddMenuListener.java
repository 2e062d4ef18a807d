/*
 * Opens the add-friend screen from the friends menu item, sliding it in from the right while the
 * list fades out.
 */
package io.egg.now.ui.activity;

import android.view.MenuItem;

import io.egg.now.R;
import io.egg.now.util.Navigator;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendAddMenuListener implements MenuItem.OnMenuItemClickListener {
    final FriendsListActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Navigator.openAddFriend(activity);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        // Returning true marks the click as handled.
        return true;
    }
}
