/*
 * Draws one avatar per user who liked a post, on the fixed item_like_user layout. A tap on an
 * avatar opens UserHomeActivity for that user.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 点赞用户头像行；点击头像打开该用户主页
 */
public class TimelineLikeUserAdapter extends CommonListAdapter<TimelineLikeUserBean> {

    public TimelineLikeUserAdapter(Context context, List<TimelineLikeUserBean> data) {
        // Callers give no layout id; this adapter always uses item_like_user.
        super(context, data, R.layout.item_like_user);
    }

    @Override
    public void convert(ViewHolder holder, final TimelineLikeUserBean item) {
        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        String url = item.getAvatar();
        if (StringUtils2.needsBaseUrl(url)) {
            // Relative avatar paths get ApiEndpoints.IMAGE_URL_PREFIX, not the BASE_URL that goods
            // covers use.
            url = ApiEndpoints.IMAGE_URL_PREFIX + url;
        }
        // Unlike SoldGoodsAdapter, there is no empty check here; the URL goes straight to the
        // loader variant with its own placeholder.
        ImageLoader.loadWithDfacePlaceholder(context, url, avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                // The user id goes out under "uid" with the type getUserId returns, so
                // UserHomeActivity must read it as that type.
                intent.putExtra("uid", item.getUserId());
                context.startActivity(intent);
            }
        });
    }
}
