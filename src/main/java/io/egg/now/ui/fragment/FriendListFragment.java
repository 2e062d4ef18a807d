/*
 * Lists the users who added the current user. A subclass fills the package fields listView and
 * adapter before setupList attaches a header and the adapter. Each resume reloads through
 * hideLoading, and openFriend shows the inherited action dialog for a user.
 */
package io.egg.now.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import io.egg.now.api.FriendListRequest;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UserListCallback;
import io.egg.now.model.UserDb;
import io.egg.now.request.GetReverseFriendsRequest;
import io.egg.now.ui.adapter.UserListAdapter;
import io.egg.now.ui.view.GenericListHeaderView;
import io.egg.now.ui.view.ListHeaderView;

public class FriendListFragment extends UserActionFragment {

    ListView listView;
    UserListAdapter adapter;
    private ListHeaderView headerView;

    final void setupList() {
        blockable = true;
        friendable = true;
        headerView = GenericListHeaderView.create(getActivity());
        headerView.setIntro("加我的人");
        // The header is added before setAdapter, as older ListView versions require. With
        // isSelectable false it takes no clicks but still shifts item positions by one.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
    }

    final void openFriend(UserDb user) {
        super.showActionDialog(user);
    }

    @Override
    public final void hideLoading() {
        Activity activity = getActivity();
        com.octo.android.robospice.SpiceManager spice = spiceManager;
        // Issues GetReverseFriendsRequest with the stored token through the request's own spice
        // manager and context. FriendListCallback is attached as the request's callback.
        FriendListRequest request = new FriendListRequest(activity, spice);
        request.setCallback(new FriendListCallback(this));

        String token = TokenStore.getToken(request.context);
        GetReverseFriendsRequest getReverseFriendsRequest = new GetReverseFriendsRequest(token);

        com.octo.android.robospice.SpiceManager spiceManager = request.spiceManager;
        Context context = request.context;
        spiceManager.execute(getReverseFriendsRequest, new UserListCallback(request, context));
    }
}
