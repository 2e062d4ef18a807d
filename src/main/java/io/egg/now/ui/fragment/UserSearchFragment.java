/*
 * Search page that looks users up as the text changes and offers friend and block actions on them.
 * initSearchHeader puts the search header above the list and turns both action kinds on. Each text
 * change updates the clear button and starts a search, and UserSearchResultCallback fills the
 * adapter with the result. Changes in visibility show or hide the keyboard.
 */
package io.egg.now.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import io.egg.now.api.TokenStore;
import io.egg.now.model.UserDb;
import io.egg.now.request.SearchUsersRequest;
import io.egg.now.ui.adapter.UserListAdapter;
import io.egg.now.ui.view.SearchHeaderView;
import io.egg.now.ui.view.SearchTextListener;
import io.egg.now.ui.view.UserSearchHeaderView;

public class UserSearchFragment extends UserActionFragment implements SearchTextListener {

    UserListAdapter adapter;

    ListView listView;

    SearchHeaderView searchHeader;

    /**
     * listView and adapter must be set before this runs, as both are used without checks.
     */
    final void initSearchHeader() {
        blockable = true;
        friendable = true;
        searchHeader = UserSearchHeaderView.create(getActivity());
        searchHeader.setOnSearchTextChangeListener(this);
        searchHeader.getUserSearchEditText().requestFocus();
        // Added before setAdapter, which older platform versions require, and marked not
        // selectable so taps on it are not list clicks.
        listView.addHeaderView(searchHeader, null, false);
        listView.setAdapter(adapter);
        searchHeader.getClearButton().setOnClickListener(new ClearSearchClickListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Null until initSearchHeader runs, and the visibility hint can arrive before that.
        if (searchHeader != null) {
            if (isVisibleToUser) {
                searchHeader.getUserSearchEditText().requestFocus();
                searchHeader.getUserSearchEditText().postDelayed(new ShowKeyboardTask(this), 200L);
            } else {
                ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchHeader.getUserSearchEditText().getWindowToken(), 0);
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    final void showUserActions(UserDb aItem) {
        super.showActionDialog(aItem);
    }

    /**
     * Rebinds the rows, so their buttons show the changed relations.
     */
    @Override
    public final void hideLoading() {
        adapter.notifyDataSetChanged();
    }



    @Override
    public final void onSearchTextChanged(String aText) {
        // Empty text hides the clear button and drops the shown results at once; no request is
        // sent for it.
        if (aText.equals("")) {
            searchHeader.getClearButton().setVisibility(View.GONE);
            adapter.users.clear();
            adapter.notifyDataSetChanged();
        } else {
            searchHeader.getClearButton().setVisibility(View.VISIBLE);
        }
        // Every non-empty change sends its own search request; only the reply to the text the
        // field still holds fills the list.
        if (!TextUtils.isEmpty(aText)) {
            TokenStore tokenStore = new TokenStore();
            String token = tokenStore.getToken(getActivity());
            SearchUsersRequest searchUsersRequest = new SearchUsersRequest(token, aText);
            this.spiceManager.execute(searchUsersRequest, new UserSearchResultCallback(this, aText));
        }
    }
}
