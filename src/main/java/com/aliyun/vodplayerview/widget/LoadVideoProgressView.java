/*
 * Draws a circular progress ring. A full circle is drawn in the background color, then an arc is
 * drawn in the progress color from the top, with a sweep of progress divided by max times 360
 * degrees. Each setter stores its value, and most of them call invalidate or postInvalidate so
 * onDraw repaints. Colors are kept as resource ids and resolved to colors on every draw.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.vodplayerview.R;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class LoadVideoProgressView extends View {
  private static final float DEFAULT_STROKE_WIDTH = 1.5F;
  private int mMaxProgress = 100;
  private int mProgress = 0;
  private int mColorResId = R.color.bg_load_video_cur_progress;
  private int mBackgroundColorResId = R.color.white;
  private final RectF mRectF = new RectF();
  private final Paint mPaint = new Paint();
  /**
   * Stored in pixels; setStrokeWidth takes dp and converts it the same way.
   */
  private float mCircleLineStrokeWidth = DensityUtil.dp2px(DEFAULT_STROKE_WIDTH);

  public LoadVideoProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setStrokeWidth(float strokeWidth) {
    mCircleLineStrokeWidth = DensityUtil.dp2px(strokeWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
      int width = this.getWidth();
      int height = this.getHeight();

      // The drawing area is squared to the smaller side and anchored top-left, so a 100x60 view
      // draws its ring inside the left 60x60.
      if (width != height) {
          int min = Math.min(width, height);
          width = min;
          height = min;
      }
      mPaint.setAntiAlias(true);  //消除锯齿
      mPaint.setColor(UiUtils.getColor(mBackgroundColorResId));
      canvas.drawColor(Color.TRANSPARENT);
      mPaint.setStrokeWidth(mCircleLineStrokeWidth); //圆环宽度
      mPaint.setStyle(Paint.Style.STROKE);

      //定义的圆弧的形状和大小的界限
      mRectF.left = mCircleLineStrokeWidth;
      // The oval is inset by the full stroke width on every side, so the stroke, which is centered
      // on the oval edge, stays inside the view.
      mRectF.top = mCircleLineStrokeWidth;
      mRectF.right = width - mCircleLineStrokeWidth;
      mRectF.bottom = height - mCircleLineStrokeWidth;
      // 绘制圆圈，进度条背景，public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint)
      canvas.drawArc(mRectF, -100, 360, false, mPaint);
      mPaint.setColor(UiUtils.getColor(mColorResId)); // 设置进度颜色
      mPaint.setStrokeWidth(mCircleLineStrokeWidth); // 设置进度条线条宽度
      // The float cast avoids integer division; for example, 25 of 100 gives 0.25 * 360 = 90
      // degrees clockwise from -90 (the top), while integer division would give 0 until progress
      // reached max.
      mPaint.setStrokeCap(Paint.Cap.ROUND); // 设置线条显示为圆角
      // 等待进度圆弧，根据进度画圆弧 public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint)
      canvas.drawArc(mRectF, -90, 360 * (mProgress / (float) mMaxProgress), false, mPaint);
  }

  public int getMaxProgress() {
      return mMaxProgress;
  }

  /**
   * This does not invalidate, so a new max only shows on the next redraw.
   */
  public void setMaxProgress(int maxProgress) {
      mMaxProgress = maxProgress;
  }

  /**
   * invalidate must run on the UI thread; other threads use setProgressNotInUiThread.
   */
  public void setProgress(int progress) {
      mProgress = progress;
      invalidate();
  }

  // 调用postInvalidate()能在非UI线程刷新界面
  public void setProgressNotInUiThread(int progress) {
    mProgress = progress;
    this.postInvalidate();
  }

  public void setColor(int colorResId) {
      mColorResId = colorResId;
      invalidate();
  }

  public void setBackgrandColorResId(int backgrandColorResId) {
    this.mBackgroundColorResId = backgrandColorResId;
    invalidate();
  }
}
