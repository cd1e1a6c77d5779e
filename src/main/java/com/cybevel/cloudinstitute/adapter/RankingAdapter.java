/*
 * Binds each ranking entry to a row by passing the bean and the row's rank text, name, image and
 * testing-text views to RankingModel.setRandItem with false, and that call fills the views; the
 * adapter sets nothing itself.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.model.RankingModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RankingAdapter extends CommonListAdapter<RankingBean> {
    public RankingAdapter(Context context, List<RankingBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, RankingBean bean) {
        TextView tvRankingName = (TextView) viewHolder.getView(R.id.tv_ranking_name);
        RoundedImageView ivRanking = (RoundedImageView) viewHolder.getView(R.id.iv_ranking);
        // The views are passed in setRandItem's parameter order: rank text, name, image, then
        // testing text.
        RankingModel.setRandItem(false, bean,
                (TextView) viewHolder.getView(R.id.tv_ranking),
                tvRankingName,
                ivRanking,
                (TextView) viewHolder.getView(R.id.tv_ranking_testing));
    }
}
