/*
 * Draws a square circular progress ring: a full base circle in firstColor, then a
 * diagonal-gradient arc starting at twelve o'clock whose sweep is currentValue/maxValue of 360
 * degrees, plus a centred percentage with a smaller red percent sign after it. Stroke width and
 * both colours come from styled attributes or the public setters, and setProgress sets
 * currentValue either at once or through a one-second animation from zero. Paints are created once
 * and reconfigured on every draw, so each drawing step resets the paint state it relies on.
 */
package com.cybevel.cloudinstitute.view.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;

/**
 * 自定义进度条带渐变色
 *
 */
public class CircleProgressGradualChangeView extends View {
    //最大进度
    private int maxValue = 100;
    //当前进度
    private int currentValue = 0;

    /**
     * Ring stroke width in pixels; it defaults to 6dp when the attribute is absent, and
     * setCircleWidth takes dp and converts.
     */
    private int circleWidth;

    private Paint circlePaint;
    private Paint textPaint;


    private int firstColor;
    private int secondColor;

    // 渐变的颜色组
    private int[] colorArray = {Color.parseColor("#27B197"),Color.parseColor("#00A6D5")};
    // 扫过的角度
    private float alphaAngle;


    public CircleProgressGradualChangeView(Context context) {
        this(context, null);
    }

    public CircleProgressGradualChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressGradualChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,R.styleable.CircleProgressGradualChangeView,defStyleAttr,0);
        int k = array.getIndexCount();
        // Only the attributes actually present are visited, so a colour that is never set keeps
        // its int default of 0 rather than the getColor fallbacks.
        for (int i = 0; i < k; i++) {
            int index = array.getIndex(i);
            switch (index){
                case 1:
                    int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,6,getResources().getDisplayMetrics());
                    circleWidth  = array.getDimensionPixelSize(index,textSize);
                    break;

                case 2:
                    firstColor = array.getColor(index, Color.LTGRAY);
                    break;

                case 3:
                    secondColor = array.getColor(index,Color.BLUE);
                    break;

                default:

                    break;
            }
        }
        array.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The requested sizes are used whatever the spec mode is, and the smaller side wins: a
        // 300x500 request measures as 300x300, which keeps getWidth()/2 valid as the centre on
        // both axes.
        int widthSizeValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightSizeValue = MeasureSpec.getSize(heightMeasureSpec);

        /**
         * 确定控件大小
         */
        setMeasuredDimension(Math.min(widthSizeValue,heightSizeValue),Math.min(widthSizeValue,heightSizeValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centre = getWidth() / 2; //传进来的View的高宽是一样的
        // Half the stroke is subtracted so the stroke stays inside the view: width 200 and stroke
        // 12 give centre 100 and radius 94, so the outer edge lands exactly at 100.
        int radius = centre - circleWidth / 2; // 半径，再减去圆弧的一半，保证画的圆是完整的
        drawCircle(canvas, centre, radius); // 绘制圆弧
        drawText(canvas, centre, radius); // 绘制文本

    }

    /**
     * 绘制圆弧和带渐变色的圆弧
     * @param canvas
     * @param centre
     * @param radius
     */
    private void drawCircle(Canvas canvas,int centre,int radius){
        // 设置外层圆弧的画笔
        circlePaint.setShader(null);
        // The shader is cleared first because the previous draw left the gradient on this shared
        // paint, and the base circle must use the plain colour.
        circlePaint.setColor(firstColor);
        circlePaint.setStyle(Paint.Style.STROKE);

        // 画圆弧
        canvas.drawCircle(centre, centre, radius, circlePaint);

        // 定义渐变圆弧的位置
        RectF rect = new RectF(centre - radius, centre - radius, centre + radius, centre
                + radius);

        // 渐变的颜色组
        LinearGradient linearGradient = new LinearGradient( circleWidth, circleWidth,getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
        circlePaint.setShader(linearGradient); // 渐变
        circlePaint.setShadowLayer(10,10,10,Color.RED);
        circlePaint.setColor(secondColor); // 设置第二层圆弧的颜色
        circlePaint.setStrokeCap(Paint.Cap.ROUND); // 把每段圆弧改成圆角的

        // 根据进度画圆弧
        alphaAngle = (currentValue * 360f / maxValue) * 1.0f;
        canvas.drawArc(rect, -90, alphaAngle, false, circlePaint);
    }

    /**
     * 绘制文本
     * @param canvas
     * @param centre
     * @param radius
     */
    private void drawText(Canvas canvas,int centre,int radius){
        // 获取当前百分比
        float percent = (currentValue * 100.0f / maxValue) * 1.0f;

        // Formatted with one decimal, so a value of 25 shows as "25.0".
        String text = String.format("%.1f",percent);
        textPaint.setTextSize(DensityUtil.sp2px(40));
        // Both widths are measured before drawing, at the same sizes used to draw them (40sp for
        // the number, 18sp for the sign), because they position the two strings against each
        // other.
        int number = (int) textPaint.measureText(text,0,text.length());
        textPaint.setTextSize(DensityUtil.sp2px(18));
        int percentNumber = (int)textPaint.measureText("%",0,"%".length());

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DensityUtil.sp2px(40));
        textPaint.setStrokeWidth(0);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text,0,text.length(),bounds);
        textPaint.getFontMetricsInt();
        // The number is centre-aligned here and shifted left by half the sign's width plus 20px,
        // so the number and sign together sit roughly centred.
        int textX = centre - percentNumber / 2 - 20;
        canvas.drawText(text, textX, centre + DensityUtil.sp2px(40)/3, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(DensityUtil.sp2px(18));
        textPaint.setStrokeWidth(0);
        Rect rect = new Rect();
        textPaint.getTextBounds("%",0,"%".length(),rect);
        textPaint.getFontMetricsInt();
        // Left-aligned, the sign starts at the number's right edge (textX plus half its width)
        // plus 20px, on the same baseline of centre plus one third of 40sp.
        canvas.drawText("%", textX+number/2+20, centre + DensityUtil.sp2px(40)/3, textPaint);
    }

    /* 提供一些方法供使用者使用 */

    /**
     * 动态设置圆弧粗细
     * @param width
     */
    public void setCircleWidth(int width) {
        // Takes dp and converts to pixels; the stroke change is applied to the paint and shown
        // after the redraw.
        circleWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,width,getResources().getDisplayMetrics());
        // 设置画笔宽度
        circlePaint.setStrokeWidth(circleWidth);
        // 刷新
        invalidate();
    }

    /**
     * 动态设置圆弧的颜色
     * @param firstColor
     */
    public void setFirstColor(int firstColor) {
        // onDraw sets the paint colour itself on every frame, so the stored field is what actually
        // controls the base circle.
        this.firstColor = firstColor;
        // 设置画笔颜色
        circlePaint.setColor(this.firstColor);
        // 刷新
        invalidate();
    }

    /**
     * 动态设置第二段圆弧的颜色
     * @param secondColor
     */
    public void setSecondColor(int secondColor){
        this.secondColor = secondColor;
        circlePaint.setColor(this.secondColor);
        // 刷新
        invalidate();
    }

    /**
     * 动态设置第二段圆弧的渐变色
     * @param colorArray
     */
    public void setColorArray(int[] colorArray){
        this.colorArray = colorArray;
        // 刷新
        invalidate();
    }




    /**
     * 设置当前百分比
     * @param progress
     */
    public void setProgress(int progress){
        // The input is a percentage scaled to maxValue and clamped to 0..100: 150 becomes 100 and
        // -5 becomes 0, and with maxValue at 100 the result equals the input.
        int p = progress*maxValue/100;
        if(p < 0){
            p = 0;
        }
        if(p > 100){
            p = 100;
        }
        currentValue = p;

        // 重绘
        invalidate();
    }

    /**
     * 设置当前进度，可选是否带动画
     * @param progress
     * @param isAnimation
     */
    public void setProgress(int progress, boolean isAnimation){
        int p = maxValue*progress/100;
        if(p < 0){
            p = 0;
        }
        if(p > 100){
            p = 100;
        }

        if(isAnimation){
            // 有动画的效果
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0,p);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (int)animation.getAnimatedValue();
                    invalidate();
                }
            });

            // 设置差值器
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // 设置动画持续时间
            valueAnimator.setDuration(1000);

            // 开始播放动画
            valueAnimator.start();

        }else{
            // 没有动画的效果
            setProgress(progress);
        }
    }
}
