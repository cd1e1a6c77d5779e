package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that takes the full height of its rows, so it can sit inside a scrolling parent with
 * wrap_content height (the support library's auto-measure does the measuring).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
