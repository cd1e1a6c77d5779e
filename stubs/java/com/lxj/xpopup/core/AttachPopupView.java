// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;

/** A popup at the top of the window on the background that getPopupBackground() gives. */
public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int popupGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    /** Background of the popup itself; null keeps none. */
    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Drawable background = getPopupBackground();
        if (background != null) {
            getPopupContainer().setBackground(background);
        }
    }
}
