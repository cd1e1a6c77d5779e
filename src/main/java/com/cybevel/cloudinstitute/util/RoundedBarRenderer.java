package com.cybevel.cloudinstitute.util;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.c.f;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.h.b;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

/**
 * Bar chart renderer that fills bars as rounded rectangles, can shade each bar with a vertical
 * gradient chosen by its value, and draws an extra "薄弱" label for entries whose formatted text is
 * "D".
 */
public class RoundedBarRenderer extends b{

    /**
     * Reused for every shadow rectangle so no RectF is allocated per bar; its fields are
     * overwritten on each pass.
     */
    private RectF barRect = new RectF();//存放一个矩形对象
    public RoundedBarRenderer(com.github.mikephil.charting.e.a.a chart, com.github.mikephil.charting.a.a animator, com.github.mikephil.charting.i.j viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void drawData(Canvas c) {
        com.github.mikephil.charting.data.a barData = a.getBarData();

        // Sets that fail set.A() are skipped; the index i is passed on so each set uses its own
        // buffer slot.
        for (int i = 0; i < barData.d(); i++) {
            com.github.mikephil.charting.e.b.a set = barData.a(i);
            if (set.A()) {
                a( c, set, i);
            }
        }
    }

    @Override
    protected void a(Canvas c, com.github.mikephil.charting.e.b.a dataSet, int index) {
        com.github.mikephil.charting.i.g trans = a.getTransformer(dataSet.B());

        e.setColor(dataSet.e());
        e.setStrokeWidth(com.github.mikephil.charting.i.i.a(dataSet.d()));
        // A border is drawn only for a strictly positive width; zero leaves bars without a border.
        final boolean drawBorder = dataSet.d() > 0.f;

        final float phaseX = mAnimator.b();
        final float phaseY = mAnimator.a();


        if (a.isDrawBarShadowEnabled()) {
            d.setColor(dataSet.c());

            final float barWidth = a.getBarData().a();

            // The shadow count is scaled by phaseX, rounded up and capped at the entry count; e.g.
            // 10 entries at phase 0.35 give ceil(3.5) = 4 shadows.
            final int iMax = Math.min(
                    (int) Math.ceil((float) (dataSet.D()) * phaseX),
                    dataSet.D());

            for (int j = 0; j < iMax; j++) {

                BarEntry e = dataSet.h(j);

                float x = e.i();

                // Only left and right come from the entry; top and bottom are taken from the
                // viewport handler below, so every shadow has the same vertical extent.
                barRect.left = x - barWidth / 2f;
                barRect.right = x + barWidth / 2f;

                trans.a(barRect);
                //柱体右边界不在可视范围左边界以内则跳过
                if (!mViewPortHandler.g(barRect.right)) {
                    continue;
                }
                //柱体左边界超出可视范围右边界则结束
                if (!mViewPortHandler.h(barRect.left)) {
                    // break stops all later shadows in this set, not just this one.
                    break;
                }
                //自定义条形图的背景
                barRect.top = mViewPortHandler.f();
                barRect.bottom = mViewPortHandler.i();
                c.drawRect(barRect, d);
            }
        }


        // initialize the buffer
        //初始化buffer
        com.github.mikephil.charting.b.b buffer = this.c[index];
        buffer.a(phaseX, phaseY);
        buffer.a(index);
        buffer.a(a.isInverted(dataSet.B()));
        buffer.a(a.getBarData().a());
        buffer.a(dataSet);
        //将buffer中的坐标转换为像素坐标
        trans.a(buffer.b);
        // With exactly one color the paint is set once here; otherwise it is recolored per bar
        // inside the loop.
        final boolean isSingleColor = dataSet.i().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.j());
        }
        // The buffer holds four floats per bar, in the order drawRoundRect takes them: left, top,
        // right, bottom. So j / 4 is the entry index; j = 8 is the third bar.
        for (int j = 0; j < buffer.b(); j += 4) {
            //判断小柱在x轴上的坐标范围内
            if (!mViewPortHandler.g(buffer.b[j + 2])) {
                continue;
            }

            if (!mViewPortHandler.h(buffer.b[j])) {
                // Leaves the method, so this bar and every later bar of the set are skipped,
                // borders included.
                return;
            }
            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.setColor(dataSet.c(j / 4));
            }
            if(dataSet.k()!=null){
                com.github.mikephil.charting.g.a gradientColor = dataSet.k();
                // Vertical gradient from the bar's bottom edge (first color) to its top edge
                // (second color); x is the same at both ends.
                mRenderPaint.setShader(new LinearGradient(buffer.b[j],buffer.b[j + 3], buffer.b[j],buffer.b[j + 1],
                        gradientColor.a(),gradientColor.b(),
                        Shader.TileMode.MIRROR));
            }
            // Checked after the single gradient, so a per-value list replaces it when both are
            // set. The list needs at least two gradients: index 1 for values below 0.6, index 0
            // for 0.6 and above.
            if (dataSet.l() != null) {
//               根据数值是否小于0.6选择渐变色
                if (dataSet.h(j/4).b()<60/100.0) {
//                    根据集合去取对应位置的颜色（ 小于60分）
                    mRenderPaint.setShader(new LinearGradient(buffer.b[j],buffer.b[j + 3], buffer.b[j],buffer.b[j + 1],
                            dataSet.l().get(1).a(),dataSet.l().get(1).b(),
                            Shader.TileMode.MIRROR));
                }else{
//                    大于60分颜色渐变
                    mRenderPaint.setShader(new LinearGradient(buffer.b[j],buffer.b[j + 3], buffer.b[j],buffer.b[j + 1],
                            dataSet.l().get(0).a(),dataSet.l().get(0).b(),
                            Shader.TileMode.MIRROR));
                }
            }
            // Corner radii are 4 raw pixels on both axes, not scaled by density.
            c.drawRoundRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                    buffer.b[j + 3], 4, 4, this.mRenderPaint);

            if (drawBorder) {
                // The border uses drawRect, so its corners stay square while the fill is rounded.
                c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2], buffer.b[j + 3], e);
            }
        }

    }
    /**
     * Draws value text, the "薄弱" label and icons for each visible bar; stacked sets label each
     * segment separately.
     */
    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (isDrawingValuesAllowed(a)) {

            List<com.github.mikephil.charting.e.b.a> dataSets = a.getBarData().i();

            // Gap of 4.5 dp between a bar end and its text.
            final float valueOffsetPlus = com.github.mikephil.charting.i.i.a(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            final boolean drawValueAboveBar = a.isDrawValueAboveBarEnabled();

            for (int i = 0; i < a.getBarData().d(); i++) {

                com.github.mikephil.charting.e.b.a dataSet = dataSets.get(i);

                if (!shouldDrawValues(dataSet))
                    continue;

                // apply the text-styling defined by the DataSet
                applyValueTextStyle(dataSet);

                final boolean isInverted = a.isInverted(dataSet.B());

                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = com.github.mikephil.charting.i.i.b(mValuePaint, "8");
                // Screen y grows downward, so above-bar text for a positive value gets a negative
                // offset, and inside-bar text is pushed down by the text height plus the gap.
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus);

                if (isInverted) {
                    // An inverted axis flips the side; e.g. with text height 20 and gap 5, an
                    // above-bar posOffset of -5 becomes 5 - 20 = -15.
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }

                // Same buffer slot that drawData uses for this set index, so labels line up with
                // the drawn bars.
                com.github.mikephil.charting.b.b buffer = this.c[i];

                final float phaseY = mAnimator.a();

                f formatter = dataSet.p();

                com.github.mikephil.charting.i.e iconsOffset = com.github.mikephil.charting.i.e.a(dataSet.z());
                iconsOffset.a = com.github.mikephil.charting.i.i.a(iconsOffset.a);
                iconsOffset.b = com.github.mikephil.charting.i.i.a(iconsOffset.b);

                if (!dataSet.b()) {
                    // The bound is the buffer length times mAnimator.b(), the same factor used as
                    // phaseX in the bar pass.
                    for (int j = 0; j < buffer.b.length * mAnimator.b(); j += 4) {
                        // Label x is the bar's horizontal centre, halfway between left and right.
                        float x = (buffer.b[j] + buffer.b[j + 2]) / 2f;
                        if (!mViewPortHandler.h(x))
                            break;
                        // 是否绘制 x 轴上对应的 value
                        if (!mViewPortHandler.f(buffer.b[j + 1]) || !mViewPortHandler.g(x))
                            continue;
                        BarEntry entry = dataSet.h(j/4);//拿到对应的Entry
                        float val = entry.b();//拿到Entry对应的值
                        if(dataSet.x()){
                            // "D" entries get yellow text lifted 40 px higher; all others are
                            // drawn white. formatter.a(entry) is called again for each use, so it
                            // must return the same text every time.
                            if(formatter.a(entry).equals("D")){
                                drawValue(c,formatter.a(entry), x, (val>=0 ?
                                        (buffer.b[j + 1] + posOffset) : (buffer.b[j + 3] + negOffset))-40f,
                                        UiUtils.getColor(R.color.yellow_end));//绘制柱条上的值
                            }else{
                                drawValue(c, formatter.a(entry), x, (val>=0 ?
                                        (buffer.b[j + 1] + posOffset) : (buffer.b[j + 3] + negOffset)),
                                        0xffffffff);//绘制柱条上的值
                            }
                        }
                        // Not gated by dataSet.x(), so the "薄弱" label shows for "D" entries even
                        // when value text is off. It sits at the top edge plus the icon offsets,
                        // whatever the sign of the value.
                        if(formatter.a(entry).equals("D")) {
                            drawValue(c, "薄弱", x+iconsOffset.a, (buffer.b[j + 1]
                                            +(entry.b() >= 0 ? posOffset : negOffset)) + iconsOffset.b,
                                    UiUtils.getColor(R.color.yellow_end));
                        }
                        //绘制图标
                        if (entry.g() != null && dataSet.y()) {
                            Drawable icon = entry.g();

                            float px = x;
                            float py = (val >= 0 ? buffer.b[j + 1] + posOffset : buffer.b[j + 3] + negOffset);

                            px += iconsOffset.a;
                            py += iconsOffset.b;

                            com.github.mikephil.charting.i.i.a(c, icon, (int) px, (int) py,
                                    icon.getIntrinsicWidth(),
                                    icon.getIntrinsicHeight());
                        }
                    }
                } else {
                    // if we have stacks

                    com.github.mikephil.charting.i.g trans = a.getTransformer(dataSet.B());

                    int bufferIndex = 0;
                    int index = 0;

                    while (index < dataSet.D() * mAnimator.b()) {

                        BarEntry entry = dataSet.h(index);

                        float[] vals = entry.a();
                        float x = (buffer.b[bufferIndex] + buffer.b[bufferIndex + 2]) / 2f;
                        final int color = dataSet.g(index);
                        // we still draw stacked bars, but there is one non-stacked in between
                        if (vals == null) {
                            if (!mViewPortHandler.h(x))
                                break;

                            if (!mViewPortHandler.f(buffer.b[bufferIndex + 1]) || !mViewPortHandler.g(x)) {
                                // This continue skips the shared advance at the bottom of the
                                // loop, so both counters are moved here.
                                bufferIndex += 4;
                                index++;
                                continue;
                            }
                            if(dataSet.x()) {
                                drawValue(c, formatter.a(entry), x, buffer.b[bufferIndex + 1]
                                        + (entry.b() >= 0 ? posOffset : negOffset), color);
                            }

                            if (entry.g() != null && dataSet.y()) {
                                Drawable icon = entry.g();

                                float px = x;
                                float py = buffer.b[bufferIndex + 1] + (entry.b() >= 0 ? posOffset : negOffset);

                                px += iconsOffset.a;
                                py += iconsOffset.b;

                                com.github.mikephil.charting.i.i.a(c, icon, (int) px, (int) py,
                                        icon.getIntrinsicWidth(),
                                        icon.getIntrinsicHeight());
                            }

                        } else {
                            // draw stack values

                            float[] transformed = new float[vals.length * 2];

                            float posY = 0f;
                            float negY = -entry.f();

                            // Only the y slots of transformed are written; the x slots stay 0
                            // because only y results are read afterwards.
                            for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

                                float value = vals[idx];
                                float y;

                                // A zero value while one side is still at 0 keeps y at 0 instead
                                // of taking a stacked position.
                                if (value == 0.0 && (posY == 0.0 || negY == 0.0)) {
                                    // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                                    y = value;
                                } else if (value >= 0.0f) {
                                    // Positive segments stack upward from 0, each labeled at the
                                    // running top; e.g. {2, -1, 3} puts the 2 at 2 and the 3 at 5.
                                    posY += value;
                                    y = posY;
                                } else {
                                    // A negative segment takes the current negY, then negY grows
                                    // by the segment's size, starting from -entry.f().
                                    y = negY;
                                    negY -= value;
                                }

                                transformed[k + 1] = y * phaseY;
                            }

                            trans.a(transformed);

                            for (int k = 0; k < transformed.length; k += 2) {

                                final float val = vals[k / 2];
                                // A zero segment is labeled below when negY ended at 0 and posY is
                                // positive; negative segments are always labeled below.
                                final boolean drawBelow = (val == 0.0 && negY == 0.0 && posY > 0.0f)
                                        || val < 0.0f;
                                float y = transformed[k + 1]
                                        + (drawBelow ? negOffset : posOffset);

                                if (!mViewPortHandler.h(x))
                                    break;

                                if (!mViewPortHandler.f(y) || !mViewPortHandler.g(x))
                                    continue;

                                if(dataSet.x()) {
                                    drawValue(c, formatter.a(val, entry), x, y, color);
                                }

                                if (entry.g() != null && dataSet.y()) {

                                    Drawable icon = entry.g();

                                    com.github.mikephil.charting.i.i.a(c, icon,
                                            (int) (x + iconsOffset.a), (int) (y + iconsOffset.b),
                                            icon.getIntrinsicWidth(),
                                            icon.getIntrinsicHeight());
                                }
                            }
                        }

                        if (vals == null) {
                            bufferIndex += 4;
                        } else {
                            // A stacked entry takes 4 buffer floats per segment; e.g. 3 segments
                            // move bufferIndex by 12.
                            bufferIndex += 4 * vals.length;
                        }

                        index++;
                    }
                }

                com.github.mikephil.charting.i.e.b(iconsOffset);
            }
        }
    }

}
