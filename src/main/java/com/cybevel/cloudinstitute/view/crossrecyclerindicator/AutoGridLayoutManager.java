/*
 * Gives a GridLayoutManager a fixed measured size taken from the first item. The width is the
 * parent's width spec size, and the height is the first item's height times the span count. The
 * size is computed once, cached in two fields and reported on every later measure pass.
 */
package com.cybevel.cloudinstitute.view.crossrecyclerindicator;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Both cached sizes start at 0 and stay 0 until an adapter with at least one item has been
 * measured.
 */
public class AutoGridLayoutManager extends GridLayoutManager {
    private int measuredWidth = 0;  //内容总宽度
    private int measuredHeight = 0;  //内容高度

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
       // Measures only while no height is cached and the adapter has items. If the first item
       // measures 0 high, the product stays 0 and the next pass tries again.
       if(measuredHeight<=0&&state.getItemCount()>0){
           View view=recycler.getViewForPosition(0);
           if(view!=null){
               // Measured against the parent specs given here: measureChild takes its last two
               // arguments as space already used, and sizes by this manager's last size, which is
               // still 0 on the first pass.
               RecyclerView.LayoutParams lp=(RecyclerView.LayoutParams)view.getLayoutParams();
               view.measure(getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec),View.MeasureSpec.getMode(widthSpec),
                               getPaddingLeft()+getPaddingRight()+lp.leftMargin+lp.rightMargin,lp.width,canScrollHorizontally()),
                       getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec),View.MeasureSpec.getMode(heightSpec),
                               getPaddingTop()+getPaddingBottom()+lp.topMargin+lp.bottomMargin,lp.height,canScrollVertically()));
               // The width is the spec size whatever its mode, so an UNSPECIFIED spec with size 0
               // gives width 0.
               measuredWidth=View.MeasureSpec.getSize(widthSpec);
               int measuredHeightTem=view.getMeasuredHeight();
               // Assumes one item height per span, as in a horizontal grid where spans are rows.
               // For example, a 40px item with span count 3 gives 120px.
               measuredHeight=measuredHeightTem*this.getSpanCount();
           }
       }
        // With no items and nothing cached, this reports 0 by 0.
        setMeasuredDimension(measuredWidth,measuredHeight);
    }
}
