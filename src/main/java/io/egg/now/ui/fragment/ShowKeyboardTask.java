/*
 * Opens the soft keyboard on the search field. UserSearchFragment posts it 200 ms after the page
 * becomes visible, once focus has been requested.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {
    final UserSearchFragment fragment;

    ShowKeyboardTask(UserSearchFragment userSearchFragment) {
        fragment = userSearchFragment;
    }

    @Override
    public final void run() {
        ((InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.searchHeader.getUserSearchEditText(), 0);
    }
}
