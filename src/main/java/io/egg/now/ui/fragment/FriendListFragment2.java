package io.egg.now.ui.fragment;

import android.widget.ListView;

import io.egg.now.api.SessionManager;
import io.egg.now.model.UserDb;
import io.egg.now.ui.adapter.UserListAdapter;
import io.egg.now.ui.view.GenericListHeaderView;
import io.egg.now.ui.view.ListHeaderView;

import java.util.List;

/**
 * Lists address-book relation users and opens the action dialog for a chosen user.
 */
public class FriendListFragment2 extends UserActionFragment {
    UserListAdapter adapter;
    ListView listView;

    private ListHeaderView headerView;

    public FriendListFragment2() {
    }

    @Override
    public final void hideLoading() {
        // Reloads the list from the session on every call; onResume calls this, so the list is
        // refreshed each time the fragment returns.
        List<UserDb> friends = SessionManager.getRelationUsers(getActivity(), 4);
        adapter.setUsers(friends);
    }

    @Override
    public final void onDataLoaded(String actionName) {

    }

    final void setupListView() {
        // Enables both the friend and block actions for users in this list.
        friendable = true;
        blockable = true;
        headerView = GenericListHeaderView.create(getActivity());
        headerView.setIntro("通讯录中的 Now! 好友");
        // The header is added before setAdapter because older Android versions reject
        // addHeaderView once an adapter is set. Passing false keeps the header from being selected
        // or clicked.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
    }

    final void onUserSelected(UserDb user) {
        super.showActionDialog(user);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

}
