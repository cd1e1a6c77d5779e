/*
 * A spinning ring indicator: onDraw paints a circle stroked with a sweep gradient plus a small
 * filled dot on the ring's right edge. onMeasure computes the dot's bounds once per measure into
 * the shared rectF, so the dot tracks the view size. Rotating the whole view on attach turns the
 * gradient and dot together, and clearing the animation on detach stops it.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆环旋转进度条
 */
public class SmoothRoundProgressBar extends View {
    /**
     * 画圆环
     */
    private Paint ringPaint;
    /**
     * 画圆弧
     */
    private Paint halfRoundPaint;
    private RotateAnimation animation;
    /**
     * Used by the sweep gradient, whose sweep starts at the 3 o'clock position, which is also
     * where the dot sits.
     */
    private int[] colors = new int[]{Color.parseColor("#3B3B3B"), Color.parseColor("#FFDD00")};
    private final RectF rectF = new RectF();
    /**
     * Shared by the dot bounds and the ring radius; ringPaint sets the same 4 dp width separately,
     * so a change here must be mirrored there.
     */
    private int strokeWidth = SizeUtils.dp2px(4);

    public SmoothRoundProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public SmoothRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SmoothRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        // 设置画笔宽度
        ringPaint.setStrokeWidth(SizeUtils.dp2px(4));
        // 空心
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#3B3B3B"));

        halfRoundPaint = new Paint();
        halfRoundPaint.setAntiAlias(true);
        halfRoundPaint.setColor(Color.parseColor("#FFDD00"));
        halfRoundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算圆弧矩形区域
        rectF.left = (float) (getMeasuredWidth() - strokeWidth);
        rectF.top = (float) (getMeasuredHeight() / 2 - strokeWidth / 2);
        rectF.right = (float) (getMeasuredWidth());
        rectF.bottom = (float) (getMeasuredHeight() / 2 + strokeWidth / 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取圆心的x坐标
        int centreX = getMeasuredWidth() / 2;
        // 获取圆心的y坐标
        int centreY = getMeasuredHeight() / 2;
        // 圆环的半径
        int radius = getMeasuredWidth() / 2 - strokeWidth / 2;

        // Position stops 0.25 and 0.9 keep the first color solid for the first quarter of the
        // sweep, then blend toward the second color, which holds until the sweep ends beside the
        // dot.
        SweepGradient sweepGradient = new SweepGradient(centreX, centreY, colors, new float[]{0.25f, 0.9f});
        ringPaint.setShader(sweepGradient);
        //先画圆环
        canvas.drawCircle(centreX, centreY, radius, ringPaint);
        canvas.save();
        //画圆弧
        canvas.drawOval(rectF, halfRoundPaint);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //实现圆环匀速转动动画
        animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the repeating animation once the view leaves the window; a new one is built on the
        // next attach.
        clearAnimation();
    }
}
