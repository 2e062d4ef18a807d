/*
 * Shows the public countries list, one row per country with its name and its code prefixed by a
 * plus sign.
 */
package io.egg.now.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import io.egg.now.model.Country;
import io.egg.now.ui.view.CountryListItemBase;
import io.egg.now.ui.view.CountryListItemView;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter extends BaseAdapter implements ListAdapter
{
	public List<Country> countries = new ArrayList<Country>();
	Context context;

	@Override
	public Object getItem(int position)
	{
		return getCountry(position);
	}

	@Override
	public int getCount()
	{
		return countries.size();
	}

	private Country getCountry(int position)
	{
		return countries.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Row ids are positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Country country = getCountry(position);
		CountryListItemBase view;
		if (convertView == null)
		{
			view = CountryListItemView.create(context);
		}
		else
		{
			// A recycled row must be a CountryListItemBase, which holds for the rows this adapter
			// creates.
			view = (CountryListItemBase)convertView;
		}

		view.countryName.setText(country.getName());
		// The code is concatenated as text, so a code of 86 is shown as "+86".
		view.countryCode.setText("+"+country.getCode());

		return view;
	}
}
