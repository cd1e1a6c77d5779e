package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.indicator.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * Tabs with a title each over pages of fragments, for an IndicatorViewPager.
 */
public class IndicatorFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    private List<? extends Fragment> fragments;
    private String[] titles;
    private float textSize;

    public IndicatorFragmentAdapter(Context context, FragmentManager fragmentManager,
                                    List<? extends Fragment> fragments, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Tab title size in sp (0: the layout's own size).
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.information_tab_top, container, false);
        }
        TextView tabText = (TextView) convertView.findViewById(R.id.tab_text);
        tabText.setText(titles[position]);
        if (textSize > 0) {
            tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }
}
