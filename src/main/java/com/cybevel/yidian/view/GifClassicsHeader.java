/*
 * Subclasses the SmartRefreshLayout classic header without adding behaviour. Each of its three
 * constructors passes its arguments straight to the matching ClassicsHeader constructor.
 */
package com.cybevel.yidian.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-to-refresh header of the list screens (a ClassicsHeader).
 */
public class GifClassicsHeader extends ClassicsHeader {

    public GifClassicsHeader(Context context) {
        super(context);
    }

    /**
     * Android's layout inflater calls this two-argument form when the header is declared in XML.
     */
    public GifClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
