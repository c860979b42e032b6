/*
 * Pages through a fragment list supplied by the caller. The list is kept by reference, not copied,
 * so the page count follows any change the caller makes to it, and each position indexes straight
 * into it.
 */
package com.nortalor.insbuykeep.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按给定的 Fragment 列表翻页
 */
public class CommonFragementAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public CommonFragementAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
