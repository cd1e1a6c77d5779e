/*
 * Minimal RecyclerView holder that only wraps the item view given to its constructor.
 */
package com.cybevel.cloudinstitute.view.crossrecyclerindicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View itemView) {
        super(itemView);
    }
}
