package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView whose content is divided into sections, one per tab: the anchor views mark where
 * each section starts and the tab list holds their titles. The owner scrolls to a section when its
 * tab is chosen.
 */
public class TabWithScrollView extends ScrollView {

    private List<View> mAnchorList = new ArrayList<>();
    private List<String> mTabList = new ArrayList<>();

    public TabWithScrollView(Context context) {
        super(context);
    }

    public TabWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnchorList(List<View> anchorList) {
        mAnchorList = anchorList;
    }

    public void setTabList(List<String> tabList) {
        mTabList = tabList;
    }
}
