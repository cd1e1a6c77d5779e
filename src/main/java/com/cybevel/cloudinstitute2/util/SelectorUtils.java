/*
 * Builds a two-state drawable that shows checkedDrawable when the view is checked and
 * normalDrawable otherwise.
 */
package com.cybevel.cloudinstitute2.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * selector工具类
 */
public class SelectorUtils {

    /**
     * 创建selector
     * @param normalDrawable
     * @param checkedDrawable
     * @return
     */
    public static Drawable createSelector(Drawable normalDrawable, Drawable checkedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                checkedDrawable);
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state, so this fallback must be added after the checked state.
        stateListDrawable.addState(new int[]{},
                normalDrawable);

        return stateListDrawable;
    }
}
