package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute.view.viewpager.NoScrollViewPager;

/**
 * The exam drawer's pager: a NoScrollViewPager whose swiping the screen switches with setScroll.
 */
public class MyViewPager extends NoScrollViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
