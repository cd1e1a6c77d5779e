/*
 * Draws a horizontal, centred row of dots, one per page, with the current page's dot in a
 * different drawable. Call initIndicator to build the dots before setSelectedPage, which only
 * restyles the dots that initIndicator created.
 */
package com.cybevel.cloudinstitute.view.crossrecyclerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute2.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PageIndicatorView extends LinearLayout {

    /**
     * Kept for creating the dot views in initIndicator.
     */
    private Context mContext = null;
    //小点的大小
    private int dotSize = 10;
    //两个小点之间的间距
    private int margins = 10;

    /**
     * Null until the first initIndicator call. It holds the dots in page order, so index i is page
     * i.
     */
    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Converted from dp to pixels once here, so after init both fields hold pixel values.
        dotSize = DensityUtil.dpToPx((float) dotSize);
        margins = DensityUtil.dpToPx((float) margins);
    }

    /**
     * Calling this again clears the old list and child views before building new ones. A size of 0
     * leaves an empty row.
     */
    public void initIndicator(int size) {
        //对小点进行初始化,设置大小和间距
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }
        //设置View的大小和margin
        LayoutParams lp = new LayoutParams(dotSize, dotSize);
        // All dots share one LayoutParams. With equal margins on every side, the gap between two
        // neighbouring dots is twice margins, for example 20dp with the default of 10.
        lp.setMargins(margins, margins, margins, margins);
        for (int i = 0; i < size; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(android.R.drawable.presence_invisible);
            addView(view, lp);
            indicatorViews.add(view);
        }
        // Guards the empty case, because size 0 leaves no first dot to highlight.
        if (indicatorViews.size() > 0) {
            //默认第一个页面
            indicatorViews.get(0).setBackgroundResource(android.R.drawable.presence_online);
        }
    }

    /**
     * An index outside 0 to size−1 leaves every dot unselected.
     */
    public void setSelectedPage(int index) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == index) {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_online);
            } else {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
