/*
 * Binds SearchBaseEntity names into an IndexableAdapter list, with a letter title row above each
 * group. With the index turned off, the title rows collapse to no height. In that mode, rows whose
 * adapter position is in sectionPositions show a separator instead.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;

import java.util.HashSet;
import java.util.Set;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Alphabetical list of names, grouped under index letters unless the index is turned off.
 */
public class SearchResultAdapter extends IndexableAdapter<SearchBaseEntity> {
    private Context context;
    /**
     * True by default. setIndexEnabled does not refresh the list, so a change applies from the
     * next bind.
     */
    private boolean indexEnabled = true;
    private Set<Integer> sectionPositions = new HashSet<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    public void setIndexEnabled(boolean indexEnabled) {
        this.indexEnabled = indexEnabled;
    }

    /**
     * List positions where a new group starts when the index is off; those rows get a separator
     * above them.
     */
    public void setSectionPositions(HashSet<Integer> sectionPositions) {
        // A null set becomes an empty one, so no separators show.
        this.sectionPositions = sectionPositions == null ? new HashSet<Integer>() : sectionPositions;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextHolder(LayoutInflater.from(context).inflate(R.layout.item_index_title, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextHolder(LayoutInflater.from(context).inflate(R.layout.item_index_content, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TextHolder textHolder = (TextHolder) holder;
        textHolder.text.setText(indexTitle);
        ViewGroup.LayoutParams params = textHolder.itemView.getLayoutParams();
        // Without the index the letter rows take no space.
        textHolder.itemView.setVisibility(indexEnabled ? View.VISIBLE : View.GONE);
        if (params != null) {
            // Besides being hidden, the row's height goes to 0 with the index off and back to
            // WRAP_CONTENT with it on, so a recycled title row is restored either way.
            params.height = indexEnabled ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            textHolder.itemView.setLayoutParams(params);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, SearchBaseEntity entity) {
        ((TextHolder) holder).text.setText(entity.getName());
        // The row's current adapter position is checked against sectionPositions. Every content
        // bind resets the separator, so a recycled row does not keep it.
        boolean sectionStart = !indexEnabled && sectionPositions.contains(holder.getAdapterPosition());
        holder.itemView.findViewById(R.id.v_section).setVisibility(sectionStart ? View.VISIBLE : View.GONE);
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
