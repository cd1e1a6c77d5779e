/*
 * Binds study-ranking rows showing a rank badge, avatar, name, study time and like count. Tapping
 * the avatar opens the user's home page, and tapping the like area sends a thumbs-up request. When
 * a request succeeds, the item's praise count and flag are flipped in place and the row is
 * rebound, so the next tap is judged from the updated values.
 */
package com.cybevel.cloudinstitute.adapter.learngroup;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.learngroup.RankingPraiseData;
import com.cybevel.cloudinstitute.data.learngroup.RanksBean;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.learnlikeview.LikeNumTextView;
import com.cybevel.cloudinstitute.view.learnlikeview.ThumbsUpView;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

/**
 * @description: 排行榜
 */
public class LearnRankAdapter extends CommonRecyclerAdapter<RanksBean.ItemsBean> {

    /**
     * A single model instance serves the thumbs-up requests from every row of this adapter.
     */
    private final LearnGroupModel groupModel = new LearnGroupModel();

    public LearnRankAdapter(Context context, List<RanksBean.ItemsBean> data) {
        super(context, R.layout.item_learngroup_rank_me, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RanksBean.ItemsBean item) {
        convertRank(helper, item);
    }

    protected void convertRank(BaseViewHolder holder, RanksBean.ItemsBean item) {
        super.convert(holder, item);
        TextView tvRank = holder.getView(R.id.tvRank);
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvTodayLearnTime = holder.getView(R.id.tvTodayLearnTime);
        LinearLayout rl_like = holder.getView(R.id.likeLayout);
        ThumbsUpView thumbs = holder.getView(R.id.thumbs);
        LikeNumTextView tvLikeNum = holder.getView(R.id.tvLikeNum);

        String name = item.getNickName();
        tvName.setText(!StringUtils2.isEmpty(name) ? name : "");
        String imageUrl = item.getHeadImage();

        // An empty URL skips loading; paths served by the app's API are prefixed with the base URL
        // before loading.
        if (!StringUtils2.isEmpty(imageUrl)) {
            if (StringUtils2.isLocalApiUrl(imageUrl)) {
                imageUrl = ApiEndpoints.BASE_URL + imageUrl;
            }
            ImageLoader.loadImageCached(mContext, imageUrl, ivAvatar, R.drawable.widget_dface);
        }

        ivAvatar.setOnClickListener(v -> {
            // Taps repeated within the 1000 interval passed to the helper are ignored, so a quick
            // double tap opens only one screen.
            if (DoubleClickUtils.isFastDoubleClick(v, 1000)) {
                return;
            }
            Intent intent = new Intent(mContext, UserHomeActivity.class);
            intent.putExtra("uid", item.getUserId());
            mContext.startActivity(intent);
        });

        String todayLearnTime = item.getStudyTime();
        if (!StringUtils2.isEmpty(todayLearnTime)) {
            // Passes the text_balance color with the range from index 4 to the end of the string;
            // for a 10-character study-time text that range is 4 to 10.
            StringUtils2.setSpannedText(R.color.text_balance, 4, todayLearnTime.length(), tvTodayLearnTime, todayLearnTime, null);
        } else {
            tvTodayLearnTime.setText("");
        }
        int praiseNum = item.getPraiseNum();
        tvLikeNum.setSumLike(praiseNum);
        int ranking = item.getRanking();
        // Ranks 1 to 3 show an icon and no text, rank 0 shows "--", and any other value shows the
        // number itself. For example, rank 7 shows "7" with no background.
        switch (item.getRanking()) {
            case 1:
                tvRank.setBackground(UiUtils.getDrawable(R.drawable.group_icon_1));
                tvRank.setText("");
                break;
            case 2:
                tvRank.setBackground(UiUtils.getDrawable(R.drawable.group_icon_2));
                tvRank.setText("");
                break;
            case 3:
                tvRank.setBackground(UiUtils.getDrawable(R.drawable.group_icon_3));
                tvRank.setText("");
                break;
            case 0:
                tvRank.setBackground(null);
                tvRank.setText("--");
                break;
            default:
                tvRank.setBackground(null);
                tvRank.setText(String.valueOf(ranking));
                break;
        }
        int isPraise = item.getIsPraise();
        // Only the value 1 counts as already liked; any other value shows the unliked state.
        if (isPraise == 1) {
            thumbs.like();
        } else {
            thumbs.unlike();
        }
        // A failed request changes nothing, so the count and the icon keep their old state.
        rl_like.setOnClickListener(v -> groupModel.giveThumbsUp(item.getId(), new LearnGroupModel.GetThumbsUpListener() {
            @Override
            public void getThumbsUpSuccess(RankingPraiseData data) {
                // isPraise and praiseNum are the values captured when the row was bound. Example:
                // a count of 5 with isPraise 0 becomes a count of 6 with isPraise 1, and both
                // views receive true.
                thumbs.changeSelfLike(isPraise == 0);
                tvLikeNum.changeSelfLike(isPraise == 0);
                item.setPraiseNum(isPraise == 1 ? praiseNum - 1 : praiseNum + 1);
                item.setIsPraise(isPraise == 1 ? 0 : 1);
                // Rebinding makes the row capture the new values, so the next successful tap
                // reverses this one.
                notifyItemChanged(holder.getAdapterPosition());
            }

            @Override
            public void getThumbsUpFailure() {
            }
        }));
    }
}
