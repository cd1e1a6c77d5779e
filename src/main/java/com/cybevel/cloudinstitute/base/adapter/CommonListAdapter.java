/*
 * Base ListView adapter that binds a list of items to rows inflated from one layout resource,
 * leaving subclasses to fill each row in convert. getView gets a ViewHolder for the row, records
 * the row index, then hands the holder and item to convert. The data list must be non-null, since
 * getCount and getItem read it directly.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 为ListView提供数据
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater layoutInflater;
    protected List<T> data;
    protected final int layoutRes;
    /**
     * Index of the row most recently bound by getView. It is overwritten on every bind, so it only
     * describes the current row while convert is running.
     */
    private int position;

    public CommonListAdapter(Context context, List<T> data, int layoutRes) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.data = data;
        this.layoutRes = layoutRes;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain indexes, so an id does not follow its item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainViewHolder(position, convertView, parent);
        // Set before convert so that a subclass can call getPosition() for the row it is binding.
        setPosition(position);
        convert(holder, getItem(position));
        return holder.getItemView();
    }

    public abstract void convert(ViewHolder holder, T item);

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private ViewHolder obtainViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutRes, position);
    }

}
