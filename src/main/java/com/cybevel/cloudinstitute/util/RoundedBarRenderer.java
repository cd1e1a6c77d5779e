/*
 * Draws MPAndroidChart bar data as rounded rectangles with optional vertical gradients chosen per
 * bar, and draws value labels with a yellow style for entries whose label is "D". drawData walks
 * the visible data sets, and drawDataSet fills each set's BarBuffer with pixel coordinates, four
 * floats per bar (left, top, right, bottom). drawValues reads those same buffers by set index, so
 * the labels rely on drawData having filled them for the current frame. A "D" entry also gets a
 * "薄弱" label offset by the set's icon offsets.
 */
package com.cybevel.cloudinstitute.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class RoundedBarRenderer extends BarChartRenderer{

    /**
     * Scratch rectangle reused for every shadow bar so the shadow pass allocates nothing per bar.
     */
    private RectF barRect = new RectF();//存放一个矩形对象
    public RoundedBarRenderer(com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider chart, com.github.mikephil.charting.animation.ChartAnimator animator, com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void drawData(Canvas c) {
        com.github.mikephil.charting.data.BarData barData = mChart.getBarData();

        // Sets that fail set.isVisible() are skipped; the index i is passed on so each set uses its own
        // buffer slot.
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            com.github.mikephil.charting.interfaces.datasets.IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet( c, set, i);
            }
        }
    }

    @Override
    protected void drawDataSet(Canvas c, com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet, int index) {
        // The transformer maps chart values to pixels for the axis this set depends on.
        com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        // The border width is converted from dp for the stroke, and the border is drawn only when
        // the raw width is above 0.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        final float phaseX = mAnimator.getPhaseX();
        final float phaseY = mAnimator.getPhaseY();


        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            final float barWidth = mChart.getBarData().getBarWidth();

            // Example: 10 entries with phaseX 0.55 give ceil(5.5) = 6, so shadows are drawn for
            // the first 6 bars; min keeps the count within the entry count.
            final int iMax = Math.min(
                    (int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX),
                    dataSet.getEntryCount());

            for (int j = 0; j < iMax; j++) {

                BarEntry e = dataSet.getEntryForIndex(j);

                float x = e.getX();

                // The shadow takes its horizontal extent from the entry's x and the shared bar
                // width; its vertical extent is set below to the whole content area.
                barRect.left = x - barWidth / 2f;
                barRect.right = x + barWidth / 2f;

                trans.rectValueToPixel(barRect);
                //柱体右边界不在可视范围左边界以内则跳过
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    continue;
                }
                //柱体左边界超出可视范围右边界则结束
                if (!mViewPortHandler.isInBoundsRight(barRect.left)) {
                    // Breaking here assumes entries are ordered by ascending x, so every later bar
                    // also lies past the right edge.
                    break;
                }
                //自定义条形图的背景
                barRect.top = mViewPortHandler.contentTop();
                barRect.bottom = mViewPortHandler.contentBottom();
                c.drawRect(barRect, mShadowPaint);
            }
        }


        // initialize the buffer
        //初始化buffer
        com.github.mikephil.charting.buffer.BarBuffer buffer = this.mBarBuffers[index];
        // Phases, set index, inversion and bar width are set before feed because feed uses them to
        // compute each bar's corners in value space.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        //将buffer中的坐标转换为像素坐标
        trans.pointValuesToPixel(buffer.buffer);
        // A single-color set gets its color once before the loop; otherwise the color is chosen
        // per bar inside it.
        final boolean isSingleColor = dataSet.getColors().size() == 1;

        // Clears any shader left from the previous set, so a set without gradients draws in flat
        // color.
        mRenderPaint.setShader(null);
        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }
        // Each bar takes four buffer slots: j is left, j + 1 top, j + 2 right, j + 3 bottom.
        for (int j = 0; j < buffer.size(); j += 4) {
            //判断小柱在x轴上的坐标范围内
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                // Returning here ends drawing for the whole set once a bar starts past the right
                // edge.
                return;
            }
            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.setColor(dataSet.getColor(j / 4));
            }
            if(dataSet.getGradientColor()!=null){
                com.github.mikephil.charting.model.GradientColor gradientColor = dataSet.getGradientColor();
                // The gradient runs vertically along the bar's left x, from the start color at the
                // bottom (j + 3) to the end color at the top (j + 1).
                mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],buffer.buffer[j + 3], buffer.buffer[j],buffer.buffer[j + 1],
                        gradientColor.getStartColor(),gradientColor.getEndColor(),
                        Shader.TileMode.MIRROR));
            }
            // A gradient list, when present, replaces the single gradient set just above, because
            // its shader is set afterwards.
            if (dataSet.getGradientColors() != null) {
//               根据数值是否小于0.6选择渐变色
                if (dataSet.getEntryForIndex(j/4).getY()<60/100.0) {
//                    根据集合去取对应位置的颜色（ 小于60分）
                    mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],buffer.buffer[j + 3], buffer.buffer[j],buffer.buffer[j + 1],
                            dataSet.getGradientColors().get(1).getStartColor(),dataSet.getGradientColors().get(1).getEndColor(),
                            Shader.TileMode.MIRROR));
                }else{
//                    大于60分颜色渐变
                    mRenderPaint.setShader(new LinearGradient(buffer.buffer[j],buffer.buffer[j + 3], buffer.buffer[j],buffer.buffer[j + 1],
                            dataSet.getGradientColors().get(0).getStartColor(),dataSet.getGradientColors().get(0).getEndColor(),
                            Shader.TileMode.MIRROR));
                }
            }
            // Corners are rounded with a radius of 4 in canvas pixels on both axes.
            c.drawRoundRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                    buffer.buffer[j + 3], 4, 4, this.mRenderPaint);

            if (drawBorder) {
                // The border is drawn as a plain rectangle over the rounded fill, so its corners
                // stay square.
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
            }
        }

    }
    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (isDrawingValuesAllowed(mChart)) {

            List<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = mChart.getBarData().getDataSets();

            // Gap between a bar's end and its label, 4.5 dp converted to pixels.
            final float valueOffsetPlus = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            final boolean drawValueAboveBar = mChart.isDrawValueAboveBarEnabled();

            for (int i = 0; i < mChart.getBarData().getDataSetCount(); i++) {

                com.github.mikephil.charting.interfaces.datasets.IBarDataSet dataSet = dataSets.get(i);

                if (!shouldDrawValues(dataSet))
                    continue;

                // apply the text-styling defined by the DataSet
                applyValueTextStyle(dataSet);

                final boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());

                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = com.github.mikephil.charting.utils.Utils.calcTextHeight(mValuePaint, "8");
                // Example with labels above bars, text height 20 and gap 12: posOffset is -12
                // (above the top) and negOffset is 32 (below the bottom); on an inverted axis they
                // become -8 and -52.
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus);

                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }

                // Reads the buffer that drawDataSet filled for the same set index i.
                com.github.mikephil.charting.buffer.BarBuffer buffer = this.mBarBuffers[i];

                final float phaseY = mAnimator.getPhaseY();

                ValueFormatter formatter = dataSet.getValueFormatter();

                // The icon offset comes from the MPPointF pool, is converted to pixels, and goes
                // back to the pool at the end of this set.
                com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.y);

                if (!dataSet.isStacked()) {
                    // The bound is the buffer length times mAnimator.getPhaseX(), the same factor used as
                    // phaseX in the bar pass.
                    for (int j = 0; j < buffer.buffer.length * mAnimator.getPhaseX(); j += 4) {
                        // The label is centred horizontally between the bar's left and right
                        // edges.
                        float x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f;
                        if (!mViewPortHandler.isInBoundsRight(x))
                            break;
                        // 是否绘制 x 轴上对应的 value
                        if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1]) || !mViewPortHandler.isInBoundsLeft(x))
                            continue;
                        // Every bar takes four buffer floats, so j / 4 is the entry index.
                        BarEntry entry = dataSet.getEntryForIndex(j/4);//拿到对应的Entry
                        float val = entry.getY();//拿到Entry对应的值
                        if(dataSet.isDrawValuesEnabled()){
                            // "D" entries get yellow text lifted 40 px higher; all others are
                            // drawn white. formatter.getBarLabel(entry) is called again for each use, so it
                            // must return the same text every time.
                            if(formatter.getBarLabel(entry).equals("D")){
                                drawValue(c,formatter.getBarLabel(entry), x, (val>=0 ?
                                        (buffer.buffer[j + 1] + posOffset) : (buffer.buffer[j + 3] + negOffset))-40f,
                                        UiUtils.getColor(R.color.yellow_end));//绘制柱条上的值
                            }else{
                                drawValue(c, formatter.getBarLabel(entry), x, (val>=0 ?
                                        (buffer.buffer[j + 1] + posOffset) : (buffer.buffer[j + 3] + negOffset)),
                                        0xffffffff);//绘制柱条上的值
                            }
                        }
                        // Not gated by dataSet.isDrawValuesEnabled(), so the "薄弱" label shows for "D" entries even
                        // when value text is off. It sits at the top edge plus the icon offsets,
                        // whatever the sign of the value.
                        if(formatter.getBarLabel(entry).equals("D")) {
                            drawValue(c, "薄弱", x+iconsOffset.x, (buffer.buffer[j + 1]
                                            +(entry.getY() >= 0 ? posOffset : negOffset)) + iconsOffset.y,
                                    UiUtils.getColor(R.color.yellow_end));
                        }
                        //绘制图标
                        if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                            Drawable icon = entry.getIcon();

                            float px = x;
                            // An icon uses the same anchor as the value text, the top edge for
                            // non-negative values and the bottom edge for negative ones, shifted
                            // by the icon offsets.
                            float py = (val >= 0 ? buffer.buffer[j + 1] + posOffset : buffer.buffer[j + 3] + negOffset);

                            px += iconsOffset.x;
                            py += iconsOffset.y;

                            com.github.mikephil.charting.utils.Utils.drawImage(c, icon, (int) px, (int) py,
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight());
                        }
                    }
                } else {
                    // if we have stacks

                    com.github.mikephil.charting.utils.Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                    // bufferIndex moves four floats per stack segment, while index moves one per
                    // entry.
                    int bufferIndex = 0;
                    int index = 0;

                    while (index < dataSet.getEntryCount() * mAnimator.getPhaseX()) {

                        BarEntry entry = dataSet.getEntryForIndex(index);

                        float[] vals = entry.getYVals();
                        // The label x for a stacked entry comes from the first segment's
                        // rectangle.
                        float x = (buffer.buffer[bufferIndex] + buffer.buffer[bufferIndex + 2]) / 2f;
                        // Label color is taken per entry from the set rather than the fixed colors
                        // used in the non-stacked branch.
                        final int color = dataSet.getValueTextColor(index);
                        // we still draw stacked bars, but there is one non-stacked in between
                        if (vals == null) {
                            if (!mViewPortHandler.isInBoundsRight(x))
                                break;

                            if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
                                bufferIndex += 4;
                                index++;
                                continue;
                            }
                            if(dataSet.isDrawValuesEnabled()) {
                                drawValue(c, formatter.getBarLabel(entry), x, buffer.buffer[bufferIndex + 1]
                                        + (entry.getY() >= 0 ? posOffset : negOffset), color);
                            }

                            if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                                Drawable icon = entry.getIcon();

                                float px = x;
                                float py = buffer.buffer[bufferIndex + 1] + (entry.getY() >= 0 ? posOffset : negOffset);

                                px += iconsOffset.x;
                                py += iconsOffset.y;

                                com.github.mikephil.charting.utils.Utils.drawImage(c, icon, (int) px, (int) py,
                                        icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight());
                            }

                        } else {
                            // draw stack values

                            float[] transformed = new float[vals.length * 2];

                            float posY = 0f;
                            // Example: values [3, -2, -1] with negative sum 3 start negY at -3;
                            // the segments get y = 3, then y = -3 (negY becomes -1), then y = -1
                            // (negY becomes 0).
                            float negY = -entry.getNegativeSum();

                            for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

                                float value = vals[idx];
                                float y;

                                // A zero segment stays at 0 when either running total is still 0,
                                // so it is not stacked on top of a non-zero segment.
                                if (value == 0.0 && (posY == 0.0 || negY == 0.0)) {
                                    // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                                    y = value;
                                } else if (value >= 0.0f) {
                                    posY += value;
                                    y = posY;
                                } else {
                                    // A negative segment takes the current negY, then negY grows
                                    // by the segment's size, starting from -entry.getNegativeSum().
                                    y = negY;
                                    negY -= value;
                                }

                                // Only the y slots are filled; the x slots stay 0 because the
                                // label x comes from the bar buffer.
                                transformed[k + 1] = y * phaseY;
                            }

                            trans.pointValuesToPixel(transformed);

                            for (int k = 0; k < transformed.length; k += 2) {

                                final float val = vals[k / 2];
                                // After the loop posY and negY hold the final totals, so a zero
                                // segment goes below only when the entry has no negative part and
                                // a positive total.
                                final boolean drawBelow = (val == 0.0 && negY == 0.0 && posY > 0.0f)
                                        || val < 0.0f;
                                float y = transformed[k + 1]
                                        + (drawBelow ? negOffset : posOffset);

                                if (!mViewPortHandler.isInBoundsRight(x))
                                    break;

                                if (!mViewPortHandler.isInBoundsY(y) || !mViewPortHandler.isInBoundsLeft(x))
                                    continue;

                                if(dataSet.isDrawValuesEnabled()) {
                                    drawValue(c, formatter.getBarStackedLabel(val, entry), x, y, color);
                                }

                                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                                    Drawable icon = entry.getIcon();

                                    com.github.mikephil.charting.utils.Utils.drawImage(c, icon,
                                            (int) (x + iconsOffset.x), (int) (y + iconsOffset.y),
                                            icon.getIntrinsicWidth(),
                                            icon.getIntrinsicHeight());
                                }
                            }
                        }

                        if (vals == null) {
                            bufferIndex += 4;
                        } else {
                            // A stacked entry takes four buffer floats for each segment, so the
                            // index skips all of its segments.
                            bufferIndex += 4 * vals.length;
                        }

                        index++;
                    }
                }

                // Returns the pooled point taken for this set's icon offsets.
                com.github.mikephil.charting.utils.MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

}
