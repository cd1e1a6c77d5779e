package com.cybevel.yidian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shadow layout of the yidian screens: the same widget as the app's MyShadowLayout.
 */
public class MyShadowLayout extends com.cybevel.cloudinstitute.view.MyShadowLayout {

    public MyShadowLayout(Context context) {
        super(context);
    }

    public MyShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
