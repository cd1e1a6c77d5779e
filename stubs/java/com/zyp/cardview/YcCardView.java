// Stand-in for YcCardView (com.zyp.cardview): only the members the app calls.
package com.zyp.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card container; here a plain FrameLayout around its children. */
public class YcCardView extends FrameLayout {

    public YcCardView(Context context) {
        super(context);
    }

    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YcCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
