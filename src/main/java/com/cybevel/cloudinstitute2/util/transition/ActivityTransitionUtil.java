package com.cybevel.cloudinstitute2.util.transition;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * The window side of a screen's own enter/exit animation.
 */
public class ActivityTransitionUtil {

    /**
     * No system transition for the screen: the screen animates itself.
     */
    public static void disableTransition(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /**
     * The window background shown behind the screen while it animates (null: see-through).
     */
    public static void setTransitionBackground(Activity activity, Drawable background) {
        activity.getWindow().setBackgroundDrawable(background);
    }
}
