/*
 * Paints a single thick gray band along the top edge of a RecyclerView, drawn beneath the items
 * each time the list draws; the color is resolved once in the constructor and kept in one Paint.
 */
package com.cybevel.cloudinstitute.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class ExamPointItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private Paint.FontMetrics fontMetrics;
    private TextPaint textPaint;
    private int topGap;
    private Context context;

    private static final String TAG = "ExamPointItemDecoration";

    public ExamPointItemDecoration(Context context) {
        context.getResources();
        this.context = context;
        paint = new Paint();
        // The stroke is centred on the line, so a width of 50 spans 25 px above and 25 px below y
        // = 0.
        paint.setStrokeWidth(50);
        paint.setColor(UiUtils.getColor(R.color.tab_main_bg_gray));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Drawn in onDraw, so items paint over it; the horizontal extent is a fixed 0 to 1200 px
        // rather than the parent's width.
        c.drawLine(0, 0, 1200, 0, paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int count = state.getItemCount();
        final int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
    }
}
