/*
 * A FrameLayout subclass with only the two standard view constructors, adding no behaviour of its
 * own.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TripsFragment extends FrameLayout {
    public TripsFragment(@NonNull Context context) {
        super(context);
    }

    public TripsFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
