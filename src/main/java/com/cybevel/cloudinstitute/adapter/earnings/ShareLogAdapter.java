/*
 * Binds each share log entry to one list row, showing the group name and the view and order
 * counts, each count followed by a 人 suffix.
 */
package com.cybevel.cloudinstitute.adapter.earnings;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.earnings.ShareLogData;

import java.util.List;

public class ShareLogAdapter extends CommonRecyclerAdapter {

    public ShareLogAdapter(Context context, int layoutResId, @Nullable List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast requires every list item to be a ShareLog.
        bindShareLog(helper, (ShareLogData.ShareLog) item);
    }

    protected void bindShareLog(BaseViewHolder holder, ShareLogData.ShareLog shareLog) {
        super.convert(holder, shareLog);
        // A null entry leaves the row's texts as they were last bound.
        if (shareLog == null) {
            return;
        }

        holder.setText(R.id.groupName, shareLog.getGroupName());//群名
        // Each count is joined to the suffix in its default string form, so 0 shows as "0人".
        holder.setText(R.id.tvViewsCount, shareLog.getViews() + "人");//访问人数
        holder.setText(R.id.tvOrderCount, shareLog.getOrders() + "人");//购买人数
    }
}
