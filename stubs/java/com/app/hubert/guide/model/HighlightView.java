// Stand-in for NewbieGuide 2.x (com.app.hubert.guide): only the members the app calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A highlight around a view, grown by padding on every side. */
public class HighlightView implements HighLight {

    private final View mHole;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final HighlightOptions options;

    public HighlightView(View mHole, Shape shape, int round, int padding, HighlightOptions options) {
        this.mHole = mHole;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public RectF getRectF(View target) {
        int[] holeLocation = new int[2];
        int[] targetLocation = new int[2];
        mHole.getLocationInWindow(holeLocation);
        target.getLocationInWindow(targetLocation);
        float left = holeLocation[0] - targetLocation[0] - padding;
        float top = holeLocation[1] - targetLocation[1] - padding;
        return new RectF(left, top, left + mHole.getWidth() + 2 * padding, top + mHole.getHeight() + 2 * padding);
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }
}
