/*
 * Forwards a tap on an address-book row to the fragment as the UserDb that the adapter holds at
 * that position.
 */
package io.egg.now.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;

final class AddressBookFriendItemClickListener implements AdapterView.OnItemClickListener {

    final AddressBookFriendFragment fragment;

    AddressBookFriendItemClickListener(AddressBookFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list's adapter directly, and the item is cast to UserDb.
        fragment.onUserSelected((UserDb) (parent.getAdapter()).getItem(position));
    }

}
