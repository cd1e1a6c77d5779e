package com.cybevel.cloudinstitute.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list that takes the full height of its items, so it can sit inside a scrolling parent
 * with wrap_content height (the support library's auto-measure does the measuring).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
