/*
 * Draws its text in a linear color gradient by setting a shader on the TextView's own text paint.
 * Colors and orientation come from attributes or from the setGradientColor methods. The shader is
 * rebuilt in onLayout whenever the size changes or a setter has raised refreshLayout, with two
 * colors when the center color is 0 and three otherwise.
 */
package com.cybevel.cloudinstitute.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute.R;

/**
 * 渐变字体
 */
public class GradientTextView extends AppCompatTextView {
    private Paint paint;
    //渐变方向是水平还是垂直
    private boolean isHorizontal;
    // 开始的颜色
    private int startColor = 0;
    // 中间的颜色
    private int centerColor = 0;
    // 结束的颜色
    private int endColor = 0;
    //重绘
    private boolean refreshLayout = false;

    private float width = 0;
    private float height = 0;
    /**
     * Holds start, center and end for the three-color gradient; each color setter writes both its
     * field and its slot.
     */
    private int gradientColors[] = new int[]{0xFF000000, 0xFF000000, 0xFF000000};

    public GradientTextView(Context context) {
        // This constructor reads no attributes, so isHorizontal stays false and all colors stay 0
        // until a setter runs.
        super(context);
        paint = getPaint();
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        String orientation = typedArray.getString(R.styleable.GradientTextView_gtv_orientation);
        // Only the string "2" selects vertical; any other value, or no attribute at all, gives
        // horizontal.
        isHorizontal = !"2".equals(orientation);
        startColor = typedArray.getColor(R.styleable.GradientTextView_gtv_startColor, 0);
        centerColor = typedArray.getColor(R.styleable.GradientTextView_gtv_centerColor, 0);
        endColor = typedArray.getColor(R.styleable.GradientTextView_gtv_endColor, 0);
        gradientColors[0] = startColor;
        gradientColors[1] = centerColor;
        gradientColors[2] = endColor;
        typedArray.recycle();
        paint = getPaint();

    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
        // Without a size change, the shader is kept unless a setter has raised refreshLayout,
        // which drawTextView then clears.
        if (change || refreshLayout) {
            width = getWidth();
            height = getHeight();

            drawTextView();
        }
    }

    private void drawTextView() {
        if (isHorizontal) {
            // A center color of 0 counts as unset, so fully transparent black can't serve as a
            // center color.
            if (centerColor == 0) {
                paint.setShader(new LinearGradient(0f, 0f, width, 0f, startColor, endColor, Shader.TileMode.REPEAT));
            } else {
                // Null positions space the colors evenly: start at 0, center at half the width,
                // end at the right edge.
                paint.setShader(new LinearGradient(0f, 0f, width, 0f, gradientColors, null, Shader.TileMode.REPEAT));
            }
        } else {
            if (centerColor == 0) {
                paint.setShader(new LinearGradient(0f, 0f, 0f, height, startColor, endColor, Shader.TileMode.REPEAT));
            } else {
                paint.setShader(new LinearGradient(0f, 0f, 0f, height, gradientColors, null, Shader.TileMode.REPEAT));
            }
        }
        refreshLayout = false;
    }


    /**
     * Takes a color resource id, not a color value, and resolves it through the resources.
     */
    private void setStartColor(int startColor) {
        this.startColor = getContext().getResources().getColor(startColor);
        gradientColors[0] = this.startColor;
    }

    private void setCenterColor(int centerColor) {
        this.centerColor = getContext().getResources().getColor(centerColor);
        gradientColors[1] = this.centerColor;
    }

    private void setEndColor(int endColor) {
        this.endColor = getContext().getResources().getColor(endColor);
        gradientColors[2] = this.endColor;
    }

    /**
     * Leaves the center color unchanged, so a nonzero center color set earlier still gives a
     * three-color gradient.
     */
    public void setGradientColor(int startRes, int endRes) {
        setStartColor(startRes);
        setEndColor(endRes);
        refreshLayout = true;
        // The layout pass this requests is what makes onLayout rebuild the shader with the new
        // colors.
        requestLayout();
    }

    public void setGradientColors(int startRes, int centerRes, int endRes) {
        setStartColor(startRes);
        setCenterColor(centerRes);
        setEndColor(endRes);
        refreshLayout = true;
        requestLayout();
    }
}
