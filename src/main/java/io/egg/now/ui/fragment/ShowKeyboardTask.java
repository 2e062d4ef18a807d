package io.egg.now.ui.fragment;

import android.view.inputmethod.InputMethodManager;

/**
 * Posted with a delay from setUserVisibleHint to open the keyboard on the search field.
 */
final class ShowKeyboardTask implements Runnable {
    final UserSearchFragment fragment;

    ShowKeyboardTask(UserSearchFragment userSearchFragment) {
        fragment = userSearchFragment;
    }

    @Override
    public final void run() {
        ((InputMethodManager)fragment.getActivity().getSystemService("input_method")).showSoftInput(fragment.searchHeader.getUserSearchEditText(), 0);
    }
}
