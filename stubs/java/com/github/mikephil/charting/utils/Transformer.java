// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/** Maps chart values to pixels: value range onto the content area, then zoom and pan, then the content offset. */
public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixOffset = new Matrix();
    protected final ViewPortHandler mViewPortHandler;
    private final Matrix combined = new Matrix();
    private final Matrix inverse = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** x from xChartMin over deltaX fills the content width; y from yChartMin over deltaY fills its height, upwards. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = deltaX == 0f ? 0f : mViewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0f ? 0f : mViewPortHandler.contentHeight() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    /** Inverted axes grow downwards from the content top. */
    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        if (!inverted) {
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.contentBottom());
        } else {
            mMatrixOffset.postScale(1f, -1f);
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.contentTop());
        }
    }

    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
        mViewPortHandler.getMatrixTouch().mapPoints(pts);
        mMatrixOffset.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r) {
        mMatrixValueToPx.mapRect(r);
        mViewPortHandler.getMatrixTouch().mapRect(r);
        mMatrixOffset.mapRect(r);
    }

    /** The chart values at a pixel position: [x, y]. */
    public float[] pixelToValues(float x, float y) {
        combined.set(mMatrixValueToPx);
        combined.postConcat(mViewPortHandler.getMatrixTouch());
        combined.postConcat(mMatrixOffset);
        combined.invert(inverse);
        float[] pts = new float[]{x, y};
        inverse.mapPoints(pts);
        return pts;
    }
}
