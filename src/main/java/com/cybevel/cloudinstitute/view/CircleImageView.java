package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside a circle (the largest one that fits the view).
 */
public class CircleImageView extends RoundImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getCornerRadius(int width, int height) {
        return Math.min(width, height) / 2f;
    }
}
