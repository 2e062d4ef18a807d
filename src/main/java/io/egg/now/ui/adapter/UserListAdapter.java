/*
 * Lists users from the public users list in generic user rows bound with the value 2, and turns
 * each row's add or remove action into a friend request. Both actions wrap the hosting
 * BaseActivity and its spice manager in a FriendListRequest and fetch the stored token. They then
 * run an add or delete request whose follow or unfollow callback gets the wrapper, its context and
 * the target user id.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.octo.android.robospice.SpiceManager;

import io.egg.now.api.FollowCallback;
import io.egg.now.api.FriendListRequest;
import io.egg.now.api.TokenStore;
import io.egg.now.api.UnfollowCallback;
import io.egg.now.model.UserDb;
import io.egg.now.request.AddFriendRequest;
import io.egg.now.request.DeleteFriendRequest;
import io.egg.now.ui.activity.BaseActivity;
import io.egg.now.ui.view.FriendActionListener;
import io.egg.now.ui.view.GenericUserListItemView;
import io.egg.now.ui.view.UserListItemView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseAdapter implements ListAdapter, FriendActionListener
{
	public List<UserDb> users = new ArrayList<UserDb>();
	Context context;

	@Override
	public Object getItem(int position)
	{
		return getUser(position);
	}

	@Override
	public int getCount()
	{
		return users.size();
	}

	private UserDb getUser(int position)
	{
		return users.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		UserDb user = getUser(position);
		UserListItemView view;
		if (convertView == null)
		{
			view = GenericUserListItemView.create(context);
		}
		else
		{
			view = (UserListItemView)convertView;
		}

		view.bind(user, 2);
		view.setOnFriendActionListener(this);

		return view;
	}

	/**
	 * A null list is ignored; otherwise the given list is used directly and the view refreshed.
	 */
	public final void setUsers(List<UserDb> users)
	{
		if (users != null)
		{
			this.users = users;

			notifyDataSetChanged();
		}
	}

	/**
	 * Selection changes are ignored here.
	 */
	@Override
	public final void onSelectionChanged(UserDb user, boolean select)
	{
	}

	@Override
	public final void onAddFriend(UserDb friend)
	{
		// context must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity activity = (BaseActivity)context;
		SpiceManager spiceManager = activity.spiceManager;
		FriendListRequest friendListRequest = new FriendListRequest(activity, spiceManager);
		String targetId = friend.getId();
		String token = TokenStore.getToken(friendListRequest.context);
		AddFriendRequest request = new AddFriendRequest(token, targetId);
		// SpiceManager runs the request asynchronously, and its outcome reaches FollowCallback,
		// not this adapter.
		friendListRequest.spiceManager.execute(request, new FollowCallback(friendListRequest, friendListRequest.context, targetId));

	}

	@Override
	public final void onRemoveFriend(UserDb friend)
	{

		BaseActivity activity = (BaseActivity)context;
		SpiceManager spiceManager = activity.spiceManager;
		FriendListRequest friendListRequest = new FriendListRequest(activity, spiceManager);
		String targetId = friend.getId();
		String token = TokenStore.getToken(friendListRequest.context);
		DeleteFriendRequest request = new DeleteFriendRequest(token, targetId);
		// Mirrors onAddFriend with a delete request and UnfollowCallback.
		friendListRequest.spiceManager.execute(request, new UnfollowCallback(friendListRequest, friendListRequest.context, targetId));
	}
}
