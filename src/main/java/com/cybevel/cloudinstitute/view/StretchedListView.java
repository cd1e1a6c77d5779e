package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that lays out every row of a ListAdapter at once (no scrolling, no recycling),
 * in the orientation set on it. The rows are rebuilt when the adapter's data change.
 */
public class StretchedListView extends LinearLayout {

    private ListAdapter mAdapter;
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

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    private void fillRows() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(i, null, this));
        }
    }
}
