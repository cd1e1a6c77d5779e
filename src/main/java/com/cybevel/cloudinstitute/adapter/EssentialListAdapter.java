/*
 * Binds each essentials post to a row of the layout the caller passes in: title, author, browse,
 * comment and like counts, and a review mark. A tap on the row opens the post's detail page.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.ui.activity.EssentialDetailActivity;

import java.util.List;

/**
 * 干货列表：标题、作者和浏览/评论/点赞数；点击打开详情
 */
public class EssentialListAdapter extends CommonListAdapter<EssentialListData.DataBean.ListBean> {

    public EssentialListAdapter(Context context, List<EssentialListData.DataBean.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * CommonListAdapter calls this once per bound row. Counts go through String.valueOf because
     * setText with a bare int would be read as a resource id. The review mark hides only for
     * audit_status 1, so any other status, such as 0 or 2, shows it.
     */
    @Override
    public void convert(ViewHolder holder, final EssentialListData.DataBean.ListBean item) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUser_name());
        ((TextView) holder.getView(R.id.tv_browse_count)).setText(String.valueOf(item.getBrowse_count()));
        ((TextView) holder.getView(R.id.tv_comment_count)).setText(String.valueOf(item.getMsg_count()));
        ((TextView) holder.getView(R.id.tv_praise_count)).setText(String.valueOf(item.getPraise_count()));
        // Posts still in review are marked.
        holder.getView(R.id.tv_review).setVisibility(item.getAudit_status() == 1 ? View.GONE : View.VISIBLE);
        // Each bind sets a new listener that captures this row's item, so a recycled row never
        // opens the post it showed before.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page gets the id and also the whole item, using the context the base
                // adapter holds.
                EssentialDetailActivity.start(context, item.getId(), item);
            }
        });
    }
}
