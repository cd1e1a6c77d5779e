/*
 * Behaves as a plain RecyclerView; the constructors forward unchanged. The nested CallBack only
 * defines the four hooks an owner implements to create and bind item views and to react to a click
 * or long click of an item by position.
 */
package com.cybevel.cloudinstitute.view.crossrecyclerindicator;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The RecyclerView of the paged home menu; a CallBack supplies and binds its item views and
 * hears their clicks.
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Nothing in this class calls these methods; whoever holds the callback supplies the
     * positions.
     */
    public interface CallBack {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }
}
