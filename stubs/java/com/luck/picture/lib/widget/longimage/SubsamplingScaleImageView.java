// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.widget.longimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its bitmap whole: scaled to fit inside the view (minimum scale type 1, the default) or to cover it (2),
 * centred. A state with a larger scale than that minimum zooms in around its centre. Gestures are not handled.
 */
public class SubsamplingScaleImageView extends View {

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private Bitmap bitmap;
    private boolean bitmapIsCached;
    private ImageViewState state;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private boolean quickScaleEnabled = true;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private int doubleTapZoomDuration = 500;
    private int doubleTapZoomDpi = 160;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setImage(ImageSource imageSource, ImageViewState state) {
        recycleOwnBitmap();
        this.bitmap = imageSource.getBitmap();
        this.bitmapIsCached = imageSource.isCached();
        this.state = state;
        requestLayout();
        invalidate();
    }

    /**
     * Any value is stored here, and every value but 2 draws as centre-inside. The real view throws
     * IllegalArgumentException for a type outside its valid scale types.
     */
    public final void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        invalidate();
    }

    /**
     * This setter and the pan, zoom and double-tap setters below only store their values, and
     * nothing in this stub reads them. In the real view they govern quick-scale, pinch, pan and
     * double-tap zoom.
     */
    public final void setQuickScaleEnabled(boolean quickScaleEnabled) {
        this.quickScaleEnabled = quickScaleEnabled;
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public final void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public final void setDoubleTapZoomDuration(int durationMs) {
        doubleTapZoomDuration = Math.max(0, durationMs);
    }

    public final void setDoubleTapZoomDpi(int dpi) {
        doubleTapZoomDpi = dpi;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleOwnBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scaleX = availableWidth / bitmap.getWidth();
        float scaleY = availableHeight / bitmap.getHeight();
        float scale = minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
        float centerX = bitmap.getWidth() / 2f;
        float centerY = bitmap.getHeight() / 2f;
        if (state != null && state.getScale() > scale) {
            scale = state.getScale();
            centerX = state.getCenter().x;
            centerY = state.getCenter().y;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + availableWidth / 2f - centerX * scale,
                getPaddingTop() + availableHeight / 2f - centerY * scale);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
    }

    private void recycleOwnBitmap() {
        if (bitmap != null && !bitmapIsCached) {
            bitmap.recycle();
        }
    }
}
