/*
 * Plain ScrollView subclass with no behaviour of its own; each constructor only forwards to the
 * matching ScrollView constructor, so it scrolls exactly like its parent class.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the member screens' layouts.
 */
public class KJScrollView extends ScrollView {

    public KJScrollView(Context context) {
        super(context);
    }

    public KJScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KJScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
