/*
 * Binds trace entries to rows of the fixed item_trace layout, showing time, description and
 * avatar. A missing time or description becomes blank text. An avatar path that StringUtils2
 * reports as local gets BASE_URL prepended, and a missing avatar shows the widget_dface drawable.
 */
package com.cybevel.cloudinstitute.adapter.learngroup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.learngroup.TraceData;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class TraceListAdapter extends CommonRecyclerAdapter {
    public TraceListAdapter(Context context, List<TraceData> list) {
        // The layout is fixed here, unlike the other adapters, which take it as an argument.
        super(context, R.layout.item_trace, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertTrace(helper, (TraceData) item);
    }

    protected void convertTrace(BaseViewHolder helper, TraceData data) {
        // The item must not be null, because its getters are called below without a check.
        super.convert(helper, data);

        TextView tvAcceptTime = (TextView)helper.getView(R.id.tvAcceptTime);
        ImageView ivAvatar = (ImageView)helper.getView(R.id.ivAvatar);
        TextView tvAcceptStation = (TextView)helper.getView(R.id.tvAcceptStation);

        // A null or empty time is shown as blank text.
        if (StringUtils2.isEmpty(data.getTime())) {
            tvAcceptTime.setText("");
        } else {
            tvAcceptTime.setText(String.valueOf(data.getTime()));
        }

        String desc = data.getDesc();
        if (StringUtils2.isEmpty(desc)) {
            // The empty string is set explicitly so a recycled row does not keep the previous
            // entry's text.
            desc = "";
        }

        tvAcceptStation.setText(desc);

        String avatar = data.getAvatar();
        if (!StringUtils2.isEmpty(avatar)) {
            String avatarUrl = avatar;
            // For example, a path that isLocalApiUrl accepts is loaded as BASE_URL followed by
            // that path; any other path is loaded as it is.
            if (StringUtils2.isLocalApiUrl(avatarUrl)) {
                avatarUrl = ApiEndpoints.BASE_URL + avatar;
            }

            ImageLoader.loadImageCached(mContext, avatarUrl, ivAvatar, R.drawable.widget_dface);
        } else {
            // Without an avatar the default drawable is set directly, which also replaces an image
            // left on a recycled row.
            ivAvatar.setImageResource(R.drawable.widget_dface);
        }
    }
}
