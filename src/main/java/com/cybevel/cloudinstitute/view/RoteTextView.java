/*
 * Draws the view's text once more on its own at a computed position, then lets the normal TextView
 * drawing run, so the text is painted twice. A rotation of 0 degrees about the center leaves the
 * canvas unchanged.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;

public class RoteTextView extends AppCompatTextView {

    public RoteTextView(Context context) {
        super(context);
    }

    public RoteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取到当前控件的画笔，通过画笔才能把字画上来
        TextPaint paint = getPaint();
        //做画布旋转
        canvas.rotate(0, getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F);
        //文字绘制位置
        float centerX = (getMeasuredWidth() - getMeasuredHeight()) / 2.0F;
        // Example: a view 300 wide and 100 high gives centerX 100 and centerY -50. drawText takes
        // y as the baseline.
        float centerY = (getMeasuredHeight() - getMeasuredWidth()) / 2.0F + 50;
        //保存状态
        canvas.save();
        Log.i("TextPaint: ", getText().toString());
        canvas.drawText(getText().toString(), centerX, centerY, paint);
        //恢复状态
        canvas.restore();

        // The standard TextView drawing runs after the custom text, on the same canvas.
        super.onDraw(canvas);
    }
}
