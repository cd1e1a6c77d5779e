/*
 * Lists the questions asked under an exam point, each with its content, the asker's nickname and
 * avatar. The list is capped at maxCount rows when that value is above 0.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * 考点下的提问列表，最多显示 maxCount 条
 */
public class QuestionAskAdapter extends CommonListAdapter<AskPage> {
    private Fragment fragment;
    private int maxCount;

    public QuestionAskAdapter(Context context, List<AskPage> data) {
        super(context, data, R.layout.item_question_ask);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * At most this many questions show (0: all).
     */
    public void setMaxCount(int maxCount) {
        // Refreshes at once, so the cap takes effect on a list already on screen.
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        // Example: 8 questions with maxCount 3 give 3 rows, and maxCount 0 gives all 8.
        return maxCount > 0 ? Math.min(size, maxCount) : size;
    }

    @Override
    public void convert(ViewHolder holder, AskPage item) {
        ((TextView) holder.getView(R.id.tv_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getNick_name());
        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        String url = item.getAvatar();
        // Relative avatar paths get the image host prefix, and full URLs are left as they are.
        if (StringUtils2.needsBaseUrl(url)) {
            url = ApiEndpoints.IMAGE_URL_PREFIX + url;
        }
        ImageLoader.loadWithDfacePlaceholder(context, url, avatar);
    }
}
