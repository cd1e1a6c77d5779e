// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A highlighted area of a guide page. */
public interface HighLight {

    enum Shape {
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE
    }

    Shape getShape();

    /** Bounds in the coordinates of the given view (the guide layout). */
    RectF getRectF(View view);

    int getRound();

    HighlightOptions getOptions();
}
