/*
 * Pairs a list of page titles with a list of fragments for a view pager: page i shows
 * fragments.get(i) under title i, so both lists need the same order.
 */
package com.nortalor.insbuykeep.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SliverAdapter extends FragmentPagerAdapter {

	ArrayList<String> stirngs;
	ArrayList<Fragment> fragments;

	public SliverAdapter(FragmentManager fm, ArrayList<String> data,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.stirngs = data;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The page count comes from the titles alone, so the fragment list needs at least as many
		// entries or the pager fails on the missing page.
		return stirngs.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return stirngs.get(position);
	}
}
