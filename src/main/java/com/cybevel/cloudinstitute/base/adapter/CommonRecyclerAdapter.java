/*
 * Thin BaseQuickAdapter subclass for RecyclerView lists. Its convert binds nothing, so a subclass
 * must override convert to fill rows from items.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {
    protected ArrayList<T> mData;
    protected Context mContext;

    protected static final int ITEM_TYPE_HEADER = 0;
    protected static final int ITEM_TYPE_NORMAL = 1;

    public CommonRecyclerAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // mData is set only when the library's backing list is an ArrayList. Otherwise it stays
        // null, so subclasses must check it before use.
        mData = getData() instanceof ArrayList ? (ArrayList<T>) getData() : null;
        mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

    /**
     * Returns the library-held list, which is not null even when mData is.
     */
    public List<T> getList(){
        return getData();
    }

    @Override
    public int addHeaderView(View header, int index) {
        return super.addHeaderView(header, index);
    }
}
