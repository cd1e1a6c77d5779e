package com.dorrivex.baselibrary.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * RecyclerView 适配器的基类,创建{@link BaseRVAdapter} 时只需要实现bindItem()方法
 */

public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T, BaseRVHolder> {

    protected BaseRVAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseRVHolder helper, T item) {
        convertItem(helper, item);
    }

    // With the holder type BaseRVHolder, onBindViewHolder(RecyclerView.ViewHolder, int) is this
    // same method, and RecyclerView.Adapter's final bindViewHolder takes the name below.
    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        bindRVHolder(holder, position);
    }

    /**
     * 对{@link BaseRVAdapter#onBindViewHolder(BaseRVHolder, int)} 封装。如果想要添加列表的点击事件，应重写此方法。
     */
    public void bindRVHolder(BaseRVHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    protected void convertItem(BaseRVHolder holder, T item) {
        // The position excludes header rows: layout position 3 with one header gives item index 2.
        bindItem(holder, item, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    public abstract void bindItem(BaseRVHolder holder, T item, int position);
}
