/*
 * Long-press handler for the friends list: it reads the pressed item from the list's adapter as a
 * UserDb and makes it the activity's selected friend.
 */
package io.egg.now.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;
import lombok.RequiredArgsConstructor;

/**
 * Opens the sliding panel for the long-pressed friend, whose remove and block actions then apply
 * to it.
 */
@RequiredArgsConstructor
final class FriendItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendsActivity_ activity;

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        activity.selectFriend((UserDb) parent.getAdapter().getItem(position));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
