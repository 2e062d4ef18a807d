/*
 * Static factory for a CountryListAdapter whose inherited context, used to build the rows, is the
 * given one.
 */
package io.egg.now.ui.adapter;

import android.content.Context;

public final class CountryContextAdapter extends CountryListAdapter
{
	private Context appContext;

	private CountryContextAdapter(Context appContext)
	{
		this.appContext = appContext;
		this.context = this.appContext;
	}

	public static CountryContextAdapter create(Context appContext)
	{
		return new CountryContextAdapter(appContext);
	}
}
