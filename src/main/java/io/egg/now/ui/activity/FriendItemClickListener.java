/*
 * Opens the profile of the tapped friend.
 */
package io.egg.now.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;
import io.egg.now.util.Navigator;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsActivity_ activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Takes the item from the list's adapter at the tapped position; the adapter must hold
        // UserDb items, or the cast throws.
        UserDb user = (UserDb) parent.getAdapter().getItem(position);
        Navigator.openOtherProfile(activity, user.getId());
    }
}
