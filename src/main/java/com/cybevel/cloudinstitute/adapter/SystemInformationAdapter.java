/*
 * Shows title, content and creation time for each system message, in a list that callers can empty
 * or extend in place.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.InformationData;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemInformationAdapter extends CommonListAdapter<InformationData> {

    public SystemInformationAdapter(Context context, List<InformationData> data, int layoutId) {
        // A null list is replaced by an empty ArrayList, so the base adapter is never handed null.
        super(context, data == null ? new ArrayList<InformationData>() : data, layoutId);
    }

    /**
     * Empties the shown list and redraws, for example before the first page is loaded again.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<InformationData> items) {
        if (items != null) {
            data.addAll(items);
        }
        // The list is redrawn even when items is null; the rows then stay as they were.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, InformationData item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getCreate_time());
    }
}
