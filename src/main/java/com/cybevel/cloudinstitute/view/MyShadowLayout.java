package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout drawn as a white card with a soft grey shadow around it (see ShadowDrawable);
 * its content sits inside the shadow.
 */
public class MyShadowLayout extends FrameLayout {

    public MyShadowLayout(Context context) {
        this(context, null);
    }

    public MyShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int shadowRadius = (int) (4 * getResources().getDisplayMetrics().density);
        ShadowDrawable.setShadowDrawable(this, Color.WHITE, shadowRadius, 0x33000000, shadowRadius, 0, 0);
        setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
    }
}
