/*
 * Drives a RecyclerView grid of picked LocalMedia pictures, one cell per picture with a delete
 * button. An add cell follows the pictures while their count is below selectMax. The add cell sits
 * at position list.size(), which is how getItemViewType tells the two kinds apart, and both kinds
 * share one layout. Deletes remove entries from the caller's list itself and refresh the whole
 * grid.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures with a delete button each, followed by an "add" cell while fewer than
 * the maximum are picked.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.PicViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9. With 9 pictures there is no add cell, while 8 pictures give 9 cells.
     */
    private int selectMax = 9;
    private OnAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public ImageSelectAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * The adapter shows and edits the given list itself (a deleted picture leaves it).
     */
    public void setList(List<LocalMedia> list) {
        // A null list becomes a fresh empty one. Nothing is refreshed here.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMaxCount(int maxCount) {
        setSelectMax(maxCount);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 pictures with a max of 9 give 4 cells, the last being the add cell. 9 of 9
        // give 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when getItemCount added the extra cell.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_select, parent, false);
        return new PicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {
        // Cells are recycled across both types. That is why the add branch hides the delete button
        // and the picture branch shows it again.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(R.drawable.ic_add_image);
            holder.delete.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed path is used first, then the cropped path, then the original path.
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        // When the path is empty, no image is loaded for this cell.
        if (!StringUtils2.isEmpty(path)) {
            ImageLoader.loadImageDefault(context, path, holder.image);
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since earlier deletes shift the cells.
                // NO_POSITION, or an index at list.size() (the add cell), does nothing.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh also brings the add cell back once the count drops below
                    // selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the cell's current adapter position, not the one it was bound
                // at.
                int index = holder.getAdapterPosition();
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(index, v);
                }
            }
        });
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        PicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
            delete = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
