/*
 * Shows search candidates in a RecyclerView and narrows them with its Filter. allItems holds the
 * full list passed to the constructor. shownItems starts as a copy that the filter replaces with
 * each new match list, and binding reads only shownItems. Rows show the name, plus an icon for
 * organisations that have an image URL, and taps report the adapter position and the entity.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表：按关键字（忽略大小写）过滤名称。For organisations (setOrg) each row also shows the
 * entity's icon.
 */
public class SearchBaseAdapter extends RecyclerView.Adapter<SearchBaseAdapter.SearchViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(int position, SearchBaseEntity bean);
    }

    private Activity activity;
    /**
     * Kept as given, not copied. The filter reads it from the Filter's worker thread.
     */
    private List<SearchBaseEntity> allItems;
    private List<SearchBaseEntity> shownItems;
    private OnItemClickListener listener;
    private boolean isOrg;

    public SearchBaseAdapter(Activity activity, List<SearchBaseEntity> items, OnItemClickListener listener) {
        this.activity = activity;
        this.allItems = items;
        // Starts as a copy of every item, so the list is full before any filtering.
        this.shownItems = new ArrayList<>(items);
        this.listener = listener;
    }

    public void setOrg(boolean isOrg) {
        this.isOrg = isOrg;
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_base, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, int position) {
        final SearchBaseEntity bean = shownItems.get(position);
        holder.name.setText(bean.getName());
        String url = bean.getUrl();
        // Icons show only in organisation mode and only with a non-empty URL. Relative paths get
        // the image host prefix.
        if (isOrg && !StringUtils2.isEmpty(url)) {
            holder.icon.setVisibility(View.VISIBLE);
            ImageLoader.loadImageDefault(activity, StringUtils2.needsBaseUrl(url) ? ApiEndpoints.IMAGE_URL_PREFIX + url : url, holder.icon);
        } else {
            // Hides any icon a recycled row may still show.
            holder.icon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so after a refilter it points into the
                    // current shownItems.
                    listener.onItemClick(holder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. performFiltering runs off the main thread, and
        // publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test against the lowercased key.
                // Example: the key "Bei" becomes "bei" and matches "Beijing". A null or empty key
                // keeps every item, and only then are items with a null name kept.
                String key = constraint == null ? "" : constraint.toString().toLowerCase();
                List<SearchBaseEntity> matches = new ArrayList<>();
                for (SearchBaseEntity item : allItems) {
                    String name = item.getName();
                    if (key.isEmpty() || (name != null && name.toLowerCase().contains(key))) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The whole list is swapped and then the adapter is notified, so binding sees only
                // the new matches.
                shownItems = (List<SearchBaseEntity>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        SearchViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }
}
