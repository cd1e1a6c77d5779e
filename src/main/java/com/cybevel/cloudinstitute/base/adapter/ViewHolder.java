/*
 * Holds one list row's inflated view together with a cache of its child views by id, so each child
 * is looked up with findViewById only once per row. The holder is stored as the row view's tag.
 * ViewHolder.obtain can thus pull it back when a ListView offers that view for reuse, instead of
 * inflating a new one.
 */
package com.cybevel.cloudinstitute.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Instances come only from obtain, since the constructor is private.
 */
public class ViewHolder {

    private int position;
    private View itemView;
    /**
     * Child views by id for this row; it fills lazily as getView is called.
     */
    private final SparseArray<View> views;

    private ViewHolder(Context context, ViewGroup parent, int layoutRes, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        // Storing the holder as the tag is what lets obtain find it again when this view comes
        // back as convertView.
        itemView.setTag(this);

    }

    /**
     * 从convertView中获得一个ViewHolder。
     *
     * @param context     上下文
     * @param convertView 从getView()中获得的convertView对象
     * @param parent      父布局
     * @param layoutRes   item的布局资源Id
     * @param position    item在ListView中的位置编号
     * @return item对应的ViewHolder
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutRes, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutRes, position);
        } else {
            // A reused convertView must have been made by obtain, or the cast fails. layoutRes is
            // ignored on this path, so the row keeps the layout it was first inflated with.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Only the position changes; the cached views still belong to the same itemView and
            // stay valid.
            holder.position = position;
            return holder;
        }

    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 通过viewId获取控件
     * <p/>
     * 如果指定控件存在，则立即返回；否则先findViewById再返回。
     *
     * @param viewId viewId
     * @return 指定id的控件
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null, so the next call for it looks it up again.
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) view;
    }


    /**
     * 给TextView设置文本。
     *
     * @param viewId textViewId
     * @param text   文本
     * @return 当前ViewHolder，便于流式操作
     */
    public ViewHolder setText(int viewId, String text) {
        // The view behind viewId must be a TextView, or this assignment throws ClassCastException.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

}
