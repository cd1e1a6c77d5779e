// Stand-in for the tab indicator library the app ships as com.indicator.view (shizhefei ViewPagerIndicator, repackaged): only the members the app calls.
package com.indicator.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of dots for pages: one per page, the current one filled in the selected color. */
public class IndicatorView extends View {

    public interface OnIndicatorChangeListener {
        void onIndicatorChange(int state, int from);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int dot = (int) (6 * density);
        int width = count * dot * 2 + getPaddingLeft() + getPaddingRight();
        int height = dot * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float step = 12 * density;
        float start = (getWidth() - step * (count - 1)) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xff3d8af7 : 0xffd8d8d8);
            canvas.drawCircle(start + step * i, cy, radius, paint);
        }
    }
}
