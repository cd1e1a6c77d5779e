// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** The chart's content area and its horizontal zoom and pan. */
public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected final Matrix mMatrixTouch = new Matrix();
    protected float mChartWidth;
    protected float mChartHeight;
    private float scaleX = 1f;
    private float maxScaleX = Float.MAX_VALUE;
    private float transX;

    /**
     * This stub only stores the size, so the content rect keeps its old bounds until
     * restrainViewPort is called. The library's setChartDimens also re-applies the current offsets
     * to the new size.
     */
    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
        refresh();
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    public float getScaleX() {
        return scaleX;
    }

    /** One pixel of slack on each side, so bars on the edge still count as inside. */
    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= x - 1;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return mContentRect.top <= y && mContentRect.bottom >= y;
    }

    public void setMaxScaleX(float maxScaleX) {
        this.maxScaleX = Math.max(1f, maxScaleX);
        zoomBy(1f, contentWidth() / 2f);
    }

    /** Multiplies the horizontal zoom, keeping the content point at pivotX (relative to contentLeft) in place. */
    public void zoomBy(float factor, float pivotX) {
        float newScale = Math.max(1f, Math.min(maxScaleX, scaleX * factor));
        float applied = newScale / scaleX;
        transX = pivotX - (pivotX - transX) * applied;
        scaleX = newScale;
        refresh();
    }

    public void translateBy(float dx) {
        transX += dx;
        refresh();
    }

    private void refresh() {
        float minTrans = -contentWidth() * (scaleX - 1f);
        transX = Math.max(minTrans, Math.min(0f, transX));
        mMatrixTouch.reset();
        mMatrixTouch.postScale(scaleX, 1f);
        mMatrixTouch.postTranslate(transX, 0f);
    }
}
