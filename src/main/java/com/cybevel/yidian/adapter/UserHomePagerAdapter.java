/*
 * Serves pages straight from the given list: the page count is the list's size and page i is
 * element i.
 */
package com.cybevel.yidian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a user's home screen, one fragment each.
 */
public class UserHomePagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public UserHomePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to size - 1 make List.get throw.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
