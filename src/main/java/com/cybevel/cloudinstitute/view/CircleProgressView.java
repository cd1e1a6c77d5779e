/*
 * Draws a circular progress ring, with the progress number, a percent sign and up to two grey hint
 * lines inside it. onDraw shrinks the drawing area to a square of the smaller side, draws a full
 * background ring, then a round-capped arc from the top sized by mProgress / mMaxProgress, and
 * then the text unless hideProgress has been called. Setters store either a color resource id or a
 * plain value. Most of them call invalidate, so the next onDraw picks the change up. One Paint and
 * one RectF are reused for every shape, so each drawing step first resets the color, stroke width,
 * style and typeface it needs.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class CircleProgressView extends View {

    private final static String TAG = "CircleProgressBar";
    private final Context mContext;
    private final RectF mRectF;
    private final Paint mPaint;
    /**
     * Denominator of the sweep fraction in onDraw.
     */
    private int mMaxProgress = 100;
    /**
     * With this default, the ring shows a 30% arc until setProgress is called.
     */
    private int mProgress = 30;
    /**
     * Replaced in the constructor by 4dp converted to pixels. It is both the inset of the ring
     * rectangle and the base of the stroke widths.
     */
    private int mCircleLineStrokeWidth = 10;
    private final int mTxtStrokeWidth = 2;
    /**
     * The three ids below are color resource ids, not color values. Each is resolved through
     * UiUtils.getColor on every draw.
     */
    private int mColorResId;
    private int mBackgrandColorResId;
    private int progressTextColorResId;
    /**
     * Zero means size from the view, as width / 3. Likewise percentTextSize zero means width / 5.
     */
    private int numTextSize;
    private int percentTextSize;
    private String mTxtHint1;
    private String mTxtHint2;
    private boolean mHideProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorResId = R.color.white;
        mBackgrandColorResId = R.color.circle_bg_color;
        progressTextColorResId = R.color.shape_text_color;
        this.mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        // Example: at a density of 3, 4dp gives a base width of 12px.
        mCircleLineStrokeWidth = DensityUtil.dpToPx(4.0F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        // For a view that is not square, the smaller side is used for both dimensions, and drawing
        // stays anchored at the top-left. Example: a 200x100 view draws a 100x100 ring at its left
        // edge. The code later uses centre for both x and y.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        /**
         * 设置画笔相关属性
         */
        mPaint.setAntiAlias(true);//设置画笔为抗锯齿
        mPaint.setColor(UiUtils.getColor(mBackgrandColorResId));//设置画笔颜色
        canvas.drawColor(Color.TRANSPARENT);//透明背景
        // The background ring is half the base width, by integer division. Example: 12px gives
        // 6px.
        mPaint.setStrokeWidth(mCircleLineStrokeWidth / 2);//线宽
        mPaint.setStyle(Paint.Style.STROKE);

        /**
         * 画最外层的大圆环
         */
        int centre = width / 2; //获取圆心的x坐标
        // The rectangle is inset by the full base width, so half of the wider progress stroke (1.1
        // times the base) still fits inside the square.
        mRectF.left = mCircleLineStrokeWidth;//左上角x
        mRectF.top = mCircleLineStrokeWidth;//左上角y
        mRectF.right = width - mCircleLineStrokeWidth;//右下角x
        mRectF.bottom = height - mCircleLineStrokeWidth;//右下角y
        //绘制圆圈，进度条背景
        canvas.drawArc(mRectF, -100, 360, false, mPaint);


        /**
         * 圆环的颜色
         */
        mPaint.setColor(UiUtils.getColor(mColorResId));

        // The progress arc starts at -90 degrees (12 o'clock) and sweeps clockwise. Example: 30 of
        // 100 gives a sweep of 108 degrees.
        mPaint.setStrokeWidth(mCircleLineStrokeWidth * 1.1f);//线宽
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //绘制圆弧
        canvas.drawArc(mRectF, -90, ((float) mProgress / mMaxProgress) * 360, false, mPaint);

        // Returning here skips the number, the percent sign and both hint lines.
        if (mHideProgress) {
            return;
        }
        /**
         * 画圆圈中心的进度百分比文字
         */
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String strProgress = "" + mProgress;
        // Example: width 300 with no explicit size gives 100px digits.
        int numSize = numTextSize > 0 ? numTextSize : width / 3;
        mPaint.setTextSize(numSize);//设置字体大小
        mPaint.setColor(UiUtils.getColor(progressTextColorResId));
        int textWidth = (int) (mPaint.measureText(strProgress, 0,
                strProgress.length()));
        mPaint.setStyle(Paint.Style.FILL);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mPaint.setTypeface(typeface); // 设置字体
        // The number starts two-thirds of its width left of centre, and the "%" below starts
        // one-third right of centre. So the number's right edge meets the sign. Example: textWidth
        // 90 gives x = centre - 60 for the number and centre + 30 for the sign. Both baselines are
        // centre + numSize / 3.
        canvas.drawText(strProgress
                , centre - (textWidth / 3 * 2)
                , centre + (numSize / 3)//根据字体大小偏移
                , mPaint); //画出进度百分比

        /**
         * 画出提示用的百分比符号
         */
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String strProgressPercent = "%";
        int percentSize = percentTextSize > 0 ? percentTextSize : width / 5;
        mPaint.setTextSize(percentSize);
        mPaint.setColor(UiUtils.getColor(progressTextColorResId));
        int percentTextWidth = (int) (mPaint.measureText(strProgressPercent, 0,
                strProgressPercent.length()));
        mPaint.setStyle(Paint.Style.FILL);
        // Resets the bold typeface set for the number. The first hint line inherits this default
        // typeface.
        mPaint.setTypeface(Typeface.DEFAULT); // 设置字体
        canvas.drawText(strProgressPercent
                , (centre + (textWidth / 3 * 1))
                , centre + (numSize / 3)//根据字体大小偏移
                , mPaint); //画出百分比符号

        // 绘制进度提示
        if (!TextUtils.isEmpty(mTxtHint1)) {
            // The first hint is centred horizontally, at size height / 8, with its baseline at
            // height / 4 + size / 2. Example: height 240 gives size 30 and baseline 75.
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txtHint1 = mTxtHint1;
            int hintTextSize = height / 8;
            mPaint.setTextSize(hintTextSize);// 设置字体大小
            mPaint.setColor(Color.rgb(153, 153, 153));
            int txt1Width = (int) (mPaint.measureText(txtHint1, 0,
                    txtHint1.length()));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(txtHint1, centre - (txt1Width / 2), height / 4 + (hintTextSize / 2), mPaint); // 画出提示文字
        }


        if (!TextUtils.isEmpty(mTxtHint2)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txtHint2 = mTxtHint2;
            int hintTextSize = height / 8;
            mPaint.setTextSize(hintTextSize);
            mPaint.setColor(Color.rgb(153, 153, 153));
            int txt2Width = (int) (mPaint.measureText(txtHint2, 0,
                    txtHint2.length()));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTypeface(Typeface.DEFAULT); // 设置字体
            // The second hint's baseline is at height * 3 / 5 + size. Example: height 240 gives
            // 144 + 30 = 174.
            canvas.drawText(txtHint2, centre - (txt2Width / 2), height * 3 / 5 + (hintTextSize), mPaint); // 画出提示文字
        }

    }


    public int getMaxProgress() {
        return mMaxProgress;
    }

    /**
     * This setter does not call invalidate, so the new maximum shows only at the next redraw.
     */
    public void setMaxProgress(int mMaxProgress) {
        this.mMaxProgress = mMaxProgress;
    }

    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
        invalidate();
    }

    // 可在非UI线程调用
    public void setProgressNotInUiThread(int progress) {
        // postInvalidate queues the redraw for the UI thread, where invalidate would have to be
        // called.
        this.mProgress = progress;
        this.postInvalidate();
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    /**
     * Neither hint setter invalidates the view, so a new hint appears only at the next redraw.
     */
    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setTxtHint2(String txtHint2) {
        this.mTxtHint2 = txtHint2;
    }

    /**
     * No method in this class clears mHideProgress, so the text stays hidden for the life of the
     * view.
     */
    public void hideProgress() {
        mHideProgress = true;
        invalidate();
    }

    /**
     * Takes a color resource id for the progress arc, which onDraw resolves.
     */
    public void setColor(int resId) {
        this.mColorResId = resId;
        invalidate();
    }

    public void setBackgrandColorResId(int resId) {
        this.mBackgrandColorResId = resId;
        invalidate();
    }

    public void setProgressTextColorResId(int resId) {
        this.progressTextColorResId = resId;
        invalidate();
    }

    public void setPercentTextSize(int size){
        this.percentTextSize = size;
        invalidate();
    }
    public void setNumTextSize(int size){
        this.numTextSize = size;
        invalidate();
    }
}
