/*
 * Lists blocked users from the public users list, building or reusing a generic user row for each
 * and binding it with the value 4. Each row reports block clicks back to this adapter, which asks
 * the hosting UserRelationActivity to unblock that user.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import io.egg.now.model.UserDb;
import io.egg.now.ui.activity.UserRelationActivity;
import io.egg.now.ui.view.BlockActionListener;
import io.egg.now.ui.view.GenericUserListItemView;
import io.egg.now.ui.view.UserListItemView;

import java.util.ArrayList;
import java.util.List;

public class BlockedUserListAdapter extends BaseAdapter implements ListAdapter, BlockActionListener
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
		// Ids are just positions, so they change whenever the list changes.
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

		view.bind(user, 4);
		view.setOnBlockActionListener(this);

		return view;
	}

	/**
	 * context must be a UserRelationActivity, or the cast throws ClassCastException.
	 */
	@Override
	public final void onBlockClicked(UserDb blocked)
	{
		((UserRelationActivity)context).unblockUser(blocked);
	}
}
