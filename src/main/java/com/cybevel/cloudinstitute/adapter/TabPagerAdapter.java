/*
 * Gives an indicator view pager one fragment and one text tab per page, taking titles and
 * fragments as parallel lists indexed by position.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.indicator.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;

import java.util.List;

public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public Context context;
    /**
     * Must hold at least as many entries as fragments, since getCount comes from the fragment list
     * while tabs index titles by the same position.
     */
    public String[] titles;
    private List<BaseFragment> fragments;
    private BaseFragment currentFragment;

    public TabPagerAdapter(FragmentManager fm, Context context, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Each tab view is inflated once and then reused; its title is set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.information_tab_top, container, false);
        }
        TextView tabText = (TextView) convertView.findViewById(R.id.tab_text);
        tabText.setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if(currentFragment == null){
            currentFragment = fragments.get(position);
        }

        return fragments.get(position);
    }

    /**
     * POSITION_NONE tells the ViewPager that no page keeps its place, so each notifyDataSetChanged
     * rebuilds all pages instead of keeping the existing ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
