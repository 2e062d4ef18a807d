/*
 * Passes the UserDb for a tapped search-result row to the search fragment's showUserActions.
 */
package io.egg.now.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import io.egg.now.model.UserDb;

final class UserSearchItemClickListener implements AdapterView.OnItemClickListener {

    final UserSearchFragment_ fragment;

    UserSearchItemClickListener(UserSearchFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list's adapter directly, and the item is cast to UserDb.
        fragment.showUserActions((UserDb) (parent.getAdapter()).getItem(position));
    }

}
