/*
 * Static factory for a BlockedUserListAdapter whose inherited context, used to build rows and
 * route unblock clicks, is the given one.
 */
package io.egg.now.ui.adapter;

import android.content.Context;

public final class BlockedUserContextAdapter extends BlockedUserListAdapter
{
	private Context appContext;

	private BlockedUserContextAdapter(Context appContext)
	{
		this.appContext = appContext;
		this.context = this.appContext;
	}

	public static BlockedUserContextAdapter create(Context appContext)
	{
		return new BlockedUserContextAdapter(appContext);
	}
}
