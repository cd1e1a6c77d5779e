/*
 * Reorders its arguments into TabPagerAdapter's constructor. After the parent builds each tab
 * view, it resizes that view's R.id.tab_text title when a positive size is set.
 */
package com.cybevel.yidian.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TabPagerAdapter;
import com.cybevel.cloudinstitute.base.BaseFragment;

import java.util.List;

/**
 * TabPagerAdapter with its arguments in this order and a tab title size of its own.
 */
public class IndicatorFragmentAdapter extends TabPagerAdapter {
    /**
     * Zero until setTextSize runs; zero or below leaves the layout's size.
     */
    private float textSize;

    public IndicatorFragmentAdapter(Context context, FragmentManager fragmentManager,
                                    List<BaseFragment> fragments, String[] titles) {
        super(fragmentManager, context, titles, fragments);
    }

    /**
     * Tab title size in sp (0: the layout's own size).
     */
    public void setTextSize(float textSize) {
        // Takes effect the next time getViewForTab runs for a tab.
        this.textSize = textSize;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        convertView = super.getViewForTab(position, convertView, container);
        // Applied on every call, so a reused convertView also gets the size again.
        if (textSize > 0) {
            ((TextView) convertView.findViewById(R.id.tab_text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        return convertView;
    }
}
