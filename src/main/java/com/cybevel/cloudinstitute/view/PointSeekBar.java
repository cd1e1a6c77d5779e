/*
 * Plain AppCompatSeekBar subclass with no changes of its own; each constructor only forwards its
 * arguments to the matching AppCompatSeekBar constructor, so it behaves exactly like its parent.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The SeekBar of the audio settings layouts.
 */
public class PointSeekBar extends AppCompatSeekBar {

    public PointSeekBar(Context context) {
        super(context);
    }

    public PointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
