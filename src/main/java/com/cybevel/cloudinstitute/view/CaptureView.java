/*
 * Fills a circle of half the view's height with either a three-stop yellow diagonal gradient or
 * one flat colour. setGradientColor builds the gradient from the measured width, so onSizeChanged
 * rebuilds it while a shader is set. setThreeColor resets the paint, which drops the shader, so
 * later size changes keep the flat colour.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CaptureView extends View {

    private Paint paint;         //画笔
    private int color1;             //顶色
    private int color2;             //中间色
    private int color3;             //底色
    private int color4;

    public CaptureView(Context context) {
        this(context, null);
    }

    public CaptureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        paint = new Paint();
        // Runs before measurement, so the first gradient is built with width 0; onSizeChanged
        // replaces it once a real size is known.
        setGradientColor();
    }


    /**
     * 设置颜色渐变
     */
    public void setGradientColor() {
        // reset clears any flat colour or earlier shader before the gradient is applied.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        color1 = Color.parseColor("#FFDB5E");
        color2 = Color.parseColor("#FFCE42");
        color3 = Color.parseColor("#FFC126");
        color4 = Color.parseColor("#FFBD24");
        // The gradient runs from (0, w) to (w, 0), bottom-left to top-right: color3 at the
        // bottom-left, color1 at the top-right. The width is used for y as well.
        LinearGradient linearGradient = new LinearGradient(0, getMeasuredWidth(), getMeasuredWidth(), 0,
                new int[]{color3, color2, color1}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        invalidate();
    }

    public void setThreeColor(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A non-null shader means gradient mode is active, because setThreeColor's reset removes
        // the shader.
        if (paint.getShader() != null) {
            setGradientColor();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 内圆
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2, paint);
    }

}
