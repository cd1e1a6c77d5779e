// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): only the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out where an axis has labels and holds the paints it is drawn with. */
public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;

    /** Label positions from the last computeAxis, in axis values. */
    protected float[] mEntries = new float[0];

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Labels at multiples of a step between min and max. The step is the granularity (1 when it is off) times
     * the smallest factor that keeps the count within the axis label count.
     */
    public void computeAxis(float min, float max) {
        float unit = mAxis.getGranularity() > 0f ? mAxis.getGranularity() : 1f;
        float range = Math.abs(max - min);
        if (range == 0f || Float.isInfinite(range) || Float.isNaN(range)) {
            mEntries = new float[0];
            return;
        }
        int factor = Math.max(1, (int) Math.ceil(range / unit / mAxis.getLabelCount()));
        float step = unit * factor;
        float first = (float) Math.ceil(Math.min(min, max) / step) * step;
        int count = 0;
        for (float v = first; v <= Math.max(min, max) + step * 0.001f; v += step) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = first + i * step;
        }
    }
}
