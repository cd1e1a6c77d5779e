/*
 * Draws each MPAndroidChart X-axis label as two lines. The formatted label is cut in half by
 * character count. The first half is drawn at the library's position and the second half lower by
 * the text size plus 5 px, both in fixed grey 10 dp text.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class TwoLineXAxisRenderer extends XAxisRenderer {
    public TwoLineXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Line spacing comes from the axis text size even though the text itself is drawn at 10
        // dp, so changing the axis size moves the second line without resizing it.
        float FONT_DES = mXAxis.getTextSize();
        FONT_DES += 5;
        String[] label = new String[2];
        //切割两部分
        label[0] = formattedLabel.substring(0, formattedLabel.length() / 2);
        label[1] = formattedLabel.substring(formattedLabel.length() / 2);
        //指定第一行文字的画笔以及对齐方式
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff9b9b9b);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(Utils.convertDpToPixel(10f));
        //指定第2行文字的画笔以及对齐方式
        Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondLinePaint.setColor(0xff9b9b9b);
        secondLinePaint.setTextAlign(Paint.Align.LEFT);
        secondLinePaint.setTextSize(Utils.convertDpToPixel(10f));

        if (label.length > 1) {
            Utils.drawXAxisValue(c, label[0], x, y, paint, anchor, angleDegrees);
            Utils.drawXAxisValue(c, label[1], x, y + FONT_DES, secondLinePaint, anchor, angleDegrees);
        } else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, paint, anchor, angleDegrees);
        }
    }
}
