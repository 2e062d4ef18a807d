/*
 * Supplies three fixed tabs, in order user search, reverse friends and address-book friends. Each
 * fragment is created once in the constructor with the arguments from its builder. Titles are
 * icons only: each position's icon is drawn into an image span, fully opaque for selectedTab and
 * half transparent otherwise.
 */
package io.egg.now.ui.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;

import io.egg.now.R;
import io.egg.now.ui.fragment.AddressBookFriendBuilder;
import io.egg.now.ui.fragment.AddressBookFriendFragment;
import io.egg.now.ui.fragment.ReverseFriendFragment;
import io.egg.now.ui.fragment.ReverseFriendFragmentBuilder;
import io.egg.now.ui.fragment.UserSearchBuilder;
import io.egg.now.ui.fragment.UserSearchFragment_;

import java.util.ArrayList;
import java.util.List;

public final class TabPagerAdapter extends android.support.v13.app.FragmentPagerAdapter
{
	private Context context;
	private List<Fragment> fragments;
	/**
	 * getPageTitle compares each position against this value; the adapter never changes it itself.
	 */
	public int selectedTab;

	public TabPagerAdapter(Context context, FragmentManager fm)
	{
		super(fm);

		this.context = context;
		this.fragments = new ArrayList<Fragment>();

		UserSearchBuilder ub = UserSearchFragment_.builder();
		UserSearchFragment_ userFrag = new UserSearchFragment_();
		userFrag.setArguments(ub.args);

		this.fragments.add(userFrag);

		ReverseFriendFragmentBuilder rb = ReverseFriendFragment.builder();
		ReverseFriendFragment sb = new ReverseFriendFragment();
		sb.setArguments(rb.args);

		this.fragments.add(sb);

		AddressBookFriendBuilder ab = AddressBookFriendFragment.builder();
		AddressBookFriendFragment ac = new AddressBookFriendFragment();
		ac.setArguments(ab.args);

		this.fragments.add(ac);
	}

	/**
	 * getItem returns the same fragment instances for the adapter's whole lifetime.
	 */
	@Override
	public final Fragment getItem(int i)
	{
		return this.fragments.get(i);
	}

	@Override
	public final CharSequence getPageTitle(int position)
	{
		SpannableString sb = null;
		CharSequence title = "";

		// Icons are looked up by position in iconResIds, whose order matches the fragments.
		Drawable drawable = context.getResources().getDrawable(iconResIds[position]);
		// ImageSpan needs bounds to be set; the intrinsic size draws the icon unscaled.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

		// Alpha 0xff is 255, fully opaque; 0x80 is 128, about half.
		if (position == selectedTab) {
			drawable.setAlpha(0xff);
		} else {
			drawable.setAlpha(0x80);
		}
		ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		if (position < 3)
		{
			sb = new SpannableString("   ");
			// The icon replaces the first of the three spaces.
			sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		else
		{
			sb = new SpannableString("   20");
			sb.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.setSpan(new BackgroundColorSpan(Color.parseColor("#ff3b36")), 3, 5,
			           Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		title = sb;

		return title;
	}

	@Override
	public final int getCount()
	{
		return this.fragments.size();
	}

	private int[] titleResIds = {R.string.title_friends_search, R.string.title_friends_exist, R.string.title_friends_contact};
	private int[] iconResIds = {R.drawable.tab_search, R.drawable.tab_people, R.drawable.tab_contacts};
}
