/*
 * Static factory for a UserListAdapter whose inherited context, used for rows and friend requests,
 * is the given one.
 */
package io.egg.now.ui.adapter;

import android.content.Context;

public final class FriendContextAdapter extends UserListAdapter
{
	private Context appContext;

	private FriendContextAdapter(Context appContext)
	{
		this.appContext = appContext;
		this.context = this.appContext;
	}

	public static FriendContextAdapter create(Context appContext)
	{
		return new FriendContextAdapter(appContext);
	}
}
