/*
 * Keeps rows in mDatas and uses each row's layout id as its view type, so onCreateViewHolder can
 * inflate the view type as a layout resource. Each new view gets one click listener that finds the
 * holder's current position and calls onItemClick, which runs the row's onClick and then the
 * optional listener. Subclasses change that order by overriding onItemClick. They also fill mDatas
 * and notify the adapter themselves.
 */
package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.view.TreeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of BaseItem rows: each row's layout is its view type, and a tap reaches the row and then
 * the item click listener.
 */
public class BaseRecyclerAdapter<T extends BaseItem> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(ViewHolder viewHolder, BaseItem baseItem, int position);
    }

    /**
     * The rows shown, in order; getDatas returns this same list, so changes to it need a notify
     * call.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected OnItemClickLitener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickLitener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout share a view type and so share recycled holders.
        return getItem(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so rows moved since
                // binding are handled. NO_POSITION, seen while a row is being removed or before
                // layout catches up, drops the click.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        getItem(position).onBindViewHolder(holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // The same position check as a click; only TreeItem rows get the attach callback.
        if (position != RecyclerView.NO_POSITION && getItem(position) instanceof TreeItem) {
            ((TreeItem) getItem(position)).onViewAttachedToWindow(holder);
        }
    }

    protected void onItemClick(ViewHolder holder, int position) {
        T item = getItem(position);
        // The row's own handler runs first, for example a group toggling its expanded state,
        // before the listener sees the row.
        item.onClick();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder, item, position);
        }
    }
}
