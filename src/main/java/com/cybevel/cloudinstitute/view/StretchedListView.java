package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that lays out every row of a ListAdapter at once (no scrolling, no recycling),
 * in the orientation set on it. The rows are rebuilt when the adapter's data change. A tap on a
 * row goes to the item click listener (with no AdapterView as parent).
 */
public class StretchedListView extends LinearLayout {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRows();
        }

        @Override
        public void onInvalidated() {
            fillRows();
        }
    };

    public StretchedListView(Context context) {
        super(context);
    }

    public StretchedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        fillRows();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        fillRows();
    }

    private void fillRows() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View row = mAdapter.getView(i, null, this);
            if (mOnItemClickListener != null) {
                row.setOnClickListener(v -> mOnItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position)));
            }
            addView(row);
        }
    }
}
