/*
 * Draws a circular progress ring with a title and percent label centered inside it. The
 * constructor reads the styled attributes, then init builds the ring paint and the two text
 * paints. onSizeChanged fits the ring bounds to the view and builds the vertical gradient. onDraw
 * paints a full background circle, then a gradient arc swept from the start angle, then the title
 * and percent text as one horizontally centered pair. Each setter stores its value and calls
 * refreshTheLayout, and the stroke-width setters also recompute the ring bounds.
 */
package com.cybevel.cloudinstitute.view.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cybevel.cloudinstitute.R;

public class ColorfulProgressView extends View {
    public ColorfulProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes are resolved through the theme so values from styles apply; the finally block
        // recycles the array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorfulProgressView, 0, 0);
        try {
            mBgColor = typedArray.getColor(R.styleable.ColorfulProgressView_cpv_bgColor, 0xFFE1E1E1);
            mFgColorEnd = typedArray.getColor(R.styleable.ColorfulProgressView_cpv_fgColorEnd, 0xFFFF4800);
            mFgColorStart = typedArray.getColor(R.styleable.ColorfulProgressView_cpv_fgColorStart, 0xFFFFE400);
            mPercent = typedArray.getFloat(R.styleable.ColorfulProgressView_cpv_percent, 0);
            // Android arc angles run clockwise from three o'clock, so adding 270 makes an
            // attribute of 0 start the arc at twelve o'clock, and 90 start it at three o'clock.
            mStartAngle = 270 + typedArray.getFloat(R.styleable.ColorfulProgressView_cpv_startAngle, 0);
            // The default stroke is 21 dp converted to pixels, e.g. 42 px at density 2.0.
            mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ColorfulProgressView_cpv_strokeWidth, dp2px(21));
            mTitleText = typedArray.getString(R.styleable.ColorfulProgressView_cpv_titleText);
            mPercentText = typedArray.getString(R.styleable.ColorfulProgressView_cpv_percentText);
            mTitleTextColor = typedArray.getColor(R.styleable.ColorfulProgressView_cpv_titleTextColor, 0xFFFF0000);
            // COMPLEX_UNIT_PX returns the value unchanged, so the default title size is 20 pixels
            // at any density; the percent size below uses the same default.
            mTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.ColorfulProgressView_cpv_titleTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
            mPercentTextSize = typedArray.getDimensionPixelSize(R.styleable.ColorfulProgressView_cpv_percentTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
        } finally {
            typedArray.recycle();
        }
        // init reads the stroke width, text sizes and strings loaded above, so it must run after
        // the attribute block.
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        // Round caps give the progress arc rounded ends; the same paint also strokes the
        // background circle.
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mTextBound = new Rect();
        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTitleTextSize);
        mTextPaint.setColor(mTitleTextColor);
        // Both the title and the percent string are measured during construction, so both are read
        // here.
        mTextPaint.getTextBounds(mTitleText, 0, mTitleText.length(), mTextBound);

        mPercentPaint = new Paint();
        mPercentBound = new Rect();
        mPercentPaint.setTextSize(mPercentTextSize);
        mPercentPaint.setColor(mTitleTextColor);
        mPercentPaint.getTextBounds(mPercentText, 0, mPercentText.length(), mPercentBound);
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 21 dp at density 1.5 gives
        // 31.5 + 0.5 = 32 px.
        return (int) (mContext.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // 背景圆形的画法
        mPaint.setShader(null);
        mPaint.setColor(mBgColor);
        // The shadow layer is never cleared, so it also applies to the foreground arc drawn next
        // with the same paint.
        mPaint.setShadowLayer(2, 3, 3, 0xFF8E1B1A);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        // 前景圆形的画法
        mPaint.setShader(mShader);
        // 前景弧线 所占比例  * 360 / 100 f ：3.6f;
        float per_f = 3.6f;
        // mPercent is on a 0 to 100 scale at 3.6 degrees per percent, so 25 sweeps 90 degrees
        // clockwise from mStartAngle.
        canvas.drawArc(mOval, mStartAngle, mPercent * per_f, false, mPaint);
        // 抗锯齿
        mPaint.setAntiAlias(true);
        // 动态更改数字和文件打位置坐标
        int titleWH = (int) mTextPaint.measureText(getTitleText(), 0, getTitleText().length());
        // ascent is negative, so this sum is usually negative: with ascent -18 and descent 5 it is
        // -13.
        int baseLine = (int) (mTextPaint.ascent() + mTextPaint.descent());
        int percentWH = (int) mPercentPaint.measureText(mPercentText, 0, mPercentText.length());
        // 年间下加上半个字体的高度稍微靠下一点，除以7设置下偏移，可调节文件与数字位置
        float title_baseLineY = centerY + mTextPaint.getFontMetrics().descent - baseLine / 7f;
        // 绘制文字
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setAntiAlias(true); //抗锯齿
        Typeface tf = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/din_medium.otf");
        mTextPaint.setTypeface(tf);
        // The title starts half the combined width left of center: with centerX 100, a 40 px title
        // and a 20 px percent text, x = 100 - 30 = 70.
        canvas.drawText(getTitleText(), centerX - (titleWH + percentWH) / 2f, title_baseLineY, mTextPaint);

        // 绘制百分比符号
        mPercentPaint.setTextAlign(Paint.Align.LEFT);
        float percent_baseLineY = mPercentPaint.getFontMetrics().descent;
        // Text size and color are reapplied on every draw before the percent text is measured and
        // drawn.
        mPercentPaint.setTextSize(mPercentTextSize);
        mPercentPaint.setColor(mTitleTextColor);
        mPercentPaint.setAntiAlias(true); //抗锯齿
        Typeface tf_percent = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/din_regular.otf");
        mPercentPaint.setTypeface(tf_percent);
        mPercentPaint.getTextBounds(mPercentText, 0, mPercentText.length(), mPercentBound);
        // This x equals the title's start plus the title's width, 100 + 30 - 20 = 110 in the
        // example above, so the percent text follows the title directly on the same baseline.
        canvas.drawText(mPercentText, centerX + (titleWH + percentWH) / 2f - percentWH, title_baseLineY, mPercentPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The ring bounds depend on the new size, so they are rebuilt before the gradient that
        // reads them; that gradient runs from the ring's top to its bottom and mirrors beyond
        // those ends.
        updateOval();
        //  渐变颜色设置
        mShader = new LinearGradient(mOval.left, mOval.top, mOval.left, mOval.bottom, mFgColorStart, mFgColorEnd, Shader.TileMode.MIRROR);
    }

    /**
     * Progress on a 0 to 100 scale, converted to a sweep in degrees in onDraw.
     */
    private float mPercent = 0;
    private float mStrokeWidth = 0;
    private int mBgColor = 0xFFE1E1E1;
    /**
     * Stored with the 270-degree offset already added.
     */
    private float mStartAngle = 0;
    private int mFgColorStart = 0xFFFFE400;
    private int mFgColorEnd = 0xFFFF4800;
    private LinearGradient mShader = null;
    private Context mContext = null;
    /**
     * Ring bounds inset by half the stroke on every side, so the stroke stays inside the view.
     */
    private RectF mOval = null;
    private Paint mPaint = null;
    private Float mRadius = null;
    //进度条内文字与百分号的距离
    private int mDistance = 0;
    //弧线里的字体
    private String mTitleText = null;
    private String mPercentText = null;
    //字体颜色
    private int mTitleTextColor = 0;
    private int mTitleTextSize = 0;
    private int mPercentTextSize = 0;
    //字体宽和高
    private Rect mTextBound = null;
    private Rect mPercentBound = null;
    private Paint mTextPaint = null;
    private Paint mPercentPaint = null;

    public float getPercent() {
        return mPercent;
    }

    /**
     * The value is used unclamped; drawArc draws a full circle for sweeps of 360 or more.
     */
    public void setPercent(float mPercent) {
        this.mPercent = mPercent;
        refreshTheLayout();
    }

    public String getTitleText() {
        return mTitleText;
    }

    public void setTitleText(String tileText) {
        this.mTitleText = tileText;
        refreshTheLayout();
    }

    public String getPercentText() {
        return mPercentText;
    }

    public void setPercentText(String percentText) {
        this.mPercentText = percentText;
        refreshTheLayout();
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Takes pixels, unlike setStrokeWidthDp; the paint and ring bounds are updated together, while
     * the gradient keeps the bounds from its last rebuild.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        mPaint.setStrokeWidth(strokeWidth);
        updateOval();
        refreshTheLayout();
    }

    /**
     * A 200x200 view with a 20 px stroke gets bounds from 10 to 190 and a radius of 90.
     */
    private void updateOval() {
        mOval = new RectF(mStrokeWidth / 2, mStrokeWidth / 2,
                getWidth() - mStrokeWidth / 2, getHeight() - mStrokeWidth / 2);
        mRadius = (mOval.right - mOval.left) / 2;
    }

    //当修改宽度时一定要重新更新半径
    public void setStrokeWidthDp(float strokeWidthDp) {
        mStrokeWidth = dp2px(strokeWidthDp);
        mPaint.setStrokeWidth(mStrokeWidth);
        updateOval();
        refreshTheLayout();
    }

    /**
     * 刷新布局的方法
     */
    public void refreshTheLayout() {
        // invalidate schedules a redraw, and requestLayout also schedules a new measure and layout
        // pass.
        invalidate();
        requestLayout();
    }

    public int getFgColorStart() {
        return mFgColorStart;
    }

    public void setFgColorStart(int fgColorStart) {
        this.mFgColorStart = fgColorStart;
        // The gradient is rebuilt from the current mOval bounds so the new start color takes
        // effect on the next draw.
        mShader = new LinearGradient(mOval.left, mOval.top, mOval.left, mOval.bottom, mFgColorStart, mFgColorEnd, Shader.TileMode.MIRROR);
        refreshTheLayout();
    }

    public int getFgColorEnd() {
        return mFgColorEnd;
    }

    public void setFgColorEnd(int fgColorEnd) {
        this.mFgColorEnd = fgColorEnd;
        mShader = new LinearGradient(mOval.left, mOval.top, mOval.left, mOval.bottom, mFgColorStart, mFgColorEnd, Shader.TileMode.MIRROR);
        refreshTheLayout();
    }

    public float getStartAngle() {
        // Returns the angle with the 270 offset included, e.g. 270 after setStartAngle(0).
        return mStartAngle;
    }

    public void setStartAngle(float startAngle) {
        // Applies the same offset as the constructor, so 0 means twelve o'clock.
        mStartAngle = 270 + startAngle;
        refreshTheLayout();
    }
}
