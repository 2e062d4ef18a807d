/*
 * Empties the search field when the header's clear button is tapped.
 * UserSearchFragment.onSearchTextChanged handles empty text by hiding this button and clearing the
 * results.
 */
package io.egg.now.ui.fragment;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final UserSearchFragment fragment;

    ClearSearchClickListener(UserSearchFragment userSearchFragment) {
        fragment = userSearchFragment;
    }

    @Override
    public final void onClick(View aView) {
        fragment.searchHeader.getUserSearchEditText().setText("");
    }
}
