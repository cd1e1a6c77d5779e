/*
 * Draws a stroked ring and a filled disc inside it, both centred in the view with radii taken from
 * the height; the two setters swap the colours and redraw.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class CaptureUcropView extends View {

    private int OneColor = Color.parseColor("#FFFFFF");      //圆环
    private int TwoColor = Color.parseColor("#505050");       //内圆

    public CaptureUcropView(Context context) {
        super(context);
    }

    public CaptureUcropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOneColor(int oneColor) {
        OneColor = oneColor;
        invalidate();
    }

    public void setTwoColor(int twoColor) {
        TwoColor = twoColor;
        invalidate();
    }

    /**
     * The stroke is centred on the path. With height 200 px and 4 dp = 8 px, the ring's radius is
     * 92 and the stroke spans 88 to 96. The disc's radius is 100 - 12 = 88, so it meets the ring's
     * inner edge without a gap.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(SizeUtils.dp2px(4));//圆环宽度
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setColor(OneColor);

        // 圆环
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2 - SizeUtils.dp2px(4), paint);
        //内圆
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TwoColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2 - SizeUtils.dp2px(6), paint);
    }
}
