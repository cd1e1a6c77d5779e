/*
 * Caps a RecyclerView's height at a size read from its layout attribute by narrowing the height
 * spec in onMeasure; with no cap it measures like a plain RecyclerView.
 */
package com.cybevel.cloudinstitute.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cybevel.cloudinstitute.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // mMaxHeight is still 0 at this point, so a missing attribute, match_parent or
        // wrap_content (both negative) leaves the list uncapped.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced when a cap is set and the parent allows more room.
        if (mMaxHeight > 0 && (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                || MeasureSpec.getSize(heightSpec) > mMaxHeight)) {
            // For example, a 300 px cap under an EXACTLY 500 spec becomes AT_MOST 300, while a 200
            // px spec is left as it is.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
