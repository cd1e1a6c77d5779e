// Stand-in for the tab indicator library the app ships as com.indicator.view (shizhefei ViewPagerIndicator, repackaged): only the members the app calls.
package com.indicator.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.indicator.view.indicator.slidebar.ScrollBar;

/** Tabs that share the width evenly, with the scroll bar drawn at the bottom under the selected tab. */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnTransitionListener mOnTransitionListener;
    private ScrollBar mScrollBar;
    private int mSelectedItem = -1;
    private int mScrollPosition;
    private float mScrollOffset;
    private boolean mCanSwitchFragment = true;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        buildTabs();
    }

    private void buildTabs() {
        int oldCount = getChildCount();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldCount ? getChildAt(i) : null;
            View tab = mAdapter.getView(i, convertView, this);
            if (tab != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(tab, i, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCanSwitchFragment) {
                        selectTab(position, true);
                    }
                }
            });
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        if (count == 0) {
            mSelectedItem = -1;
        } else if (mSelectedItem < 0 || mSelectedItem >= count) {
            mSelectedItem = 0;
        }
        mScrollPosition = Math.max(mSelectedItem, 0);
        mScrollOffset = 0;
        applyTransition();
    }

    /** A tap selects the tab and tells the item-select listener. */
    private void selectTab(int position, boolean fromUser) {
        View tab = getItemView(position);
        if (tab == null) {
            return;
        }
        int pre = mSelectedItem;
        setCurrentItem(position, true);
        if (fromUser && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(tab, position, pre);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        mOnTransitionListener = onTransitionListener;
        applyTransition();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    /** false: tapping a tab no longer selects it. */
    public void setIsCanSwitchFragment(boolean canSwitchFragment) {
        mCanSwitchFragment = canSwitchFragment;
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        mSelectedItem = item;
        mScrollPosition = item;
        mScrollOffset = 0;
        applyTransition();
    }

    @Override
    public int getCurrentItem() {
        return mSelectedItem;
    }

    @Override
    public View getItemView(int item) {
        return item >= 0 && item < getChildCount() ? getChildAt(item) : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        applyTransition();
    }

    private void applyTransition() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == mSelectedItem);
            if (mOnTransitionListener != null) {
                float percent = 0;
                if (i == mScrollPosition) {
                    percent = 1 - mScrollOffset;
                } else if (i == mScrollPosition + 1) {
                    percent = mScrollOffset;
                }
                mOnTransitionListener.onTransition(tab, i, percent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getItemView(mScrollPosition);
        if (mScrollBar == null || tab == null) {
            return;
        }
        int tabWidth = tab.getWidth();
        float center = tab.getLeft() + tabWidth / 2f;
        View next = getItemView(mScrollPosition + 1);
        if (next != null) {
            center += (next.getLeft() + next.getWidth() / 2f - center) * mScrollOffset;
        }
        int width = mScrollBar.getWidth(tabWidth);
        int height = mScrollBar.getHeight(getHeight());
        View slide = mScrollBar.getSlideView();
        slide.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slide.layout(0, 0, width, height);
        int save = canvas.save();
        // This stub always draws the bar at the bottom edge, and its ScrollBar has no gravity; the
        // library's ScrollBar carries a gravity that can also place the bar at the top or centre.
        canvas.translate(center - width / 2f, getHeight() - height);
        slide.draw(canvas);
        canvas.restoreToCount(save);
    }
}
