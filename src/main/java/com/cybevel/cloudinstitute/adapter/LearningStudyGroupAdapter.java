/*
 * Shows study-group cards as one cover image each. Tapping any cover posts a MainIndexEvent built
 * with 3 and 3, followed by a RefreshStudyGroupListEvent, on the default EventBus, so subscribers
 * handle navigation and reloading.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.RefreshStudyGroupListEvent;
import com.cybevel.cloudinstitute.view.RoundImageView;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LearningStudyGroupAdapter extends CommonRecyclerAdapter<LearningDetailData> {

    @Override
    protected void convert(BaseViewHolder helper, LearningDetailData item) {
        convertItem(helper,item);
    }

    public LearningStudyGroupAdapter(Context context, int layoutResId, @Nullable List<LearningDetailData> datas) {
        super(context, layoutResId, datas);
    }

    protected void convertItem(BaseViewHolder helper, LearningDetailData item) {
        super.convert( helper,item);
        final RoundImageView ivCover = helper.getView(R.id.ivCover);
        String valueImgPath = item.getValueImgPath();
        ImageLoader.loadWithDefaultPlaceholder(mContext, valueImgPath, ivCover);

        // Both events are posted on every tap, in this order, with no debounce, and neither
        // carries the tapped item.
        ivCover.setOnClickListener(v -> {
            EventBus.getDefault().post(new MainIndexEvent(3, 3));
            EventBus.getDefault().post(new RefreshStudyGroupListEvent());
        });
    }
}
