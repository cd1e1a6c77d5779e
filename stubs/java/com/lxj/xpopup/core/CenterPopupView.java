// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;

/** A popup in the middle of the window. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int popupGravity() {
        return Gravity.CENTER;
    }
}
