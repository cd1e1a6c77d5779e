/*
 * Adds nothing to RoundImageView; its constructors forward to the parent's, so it is drawn with
 * the default 6dp corner radius unless setCornerRadius changes it.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded cover image of the course lists.
 */
public class NiceImageView extends RoundImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
