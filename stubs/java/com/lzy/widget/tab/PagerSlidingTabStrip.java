// Stand-in for PagerSlidingTabStrip (com.lzy.widget.tab, jeasonlzy): only the members the app calls.
package com.lzy.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/** A row of page-title tabs for a ViewPager: the same tab row as the SmartTabLayout stand-in. */
public class PagerSlidingTabStrip extends SmartTabLayout {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
