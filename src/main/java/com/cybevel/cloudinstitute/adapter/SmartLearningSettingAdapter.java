/*
 * Renders a ranking list from beans of three item types. Types 1 and 3 are ranked rows with place,
 * avatar, nickname and answer count, and type 2 is a record row showing the current user's place.
 * The constructor maps each type to a layout, the base multi-item adapter inflates rows by type,
 * and convert forwards to convertRanking, which switches on the view type. Places come from each
 * row's adapter position minus header rows, so they follow the order of the data list rather than
 * any field in the bean.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.smartlearning.RankingListBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SmartLearningSettingAdapter extends BaseMultiItemQuickAdapter<RankingListBean, BaseViewHolder> {

    /**
     * Kept for loading avatar images.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, RankingListBean item) {
        convertRanking(helper, item);
    }

    public SmartLearningSettingAdapter(Context context, List<RankingListBean> data) {
        super(data);
        this.context = context;
        addItemType(1, R.layout.item_smart_learning_ranking_list);
        addItemType(2, R.layout.item_smart_learning_ranking_list_tab);
        addItemType(3, R.layout.item_smart_learning_ranking_list_last);
    }

    protected void convertRanking(BaseViewHolder helper, RankingListBean bean) {
        switch (helper.getItemViewType()) {
            case 1://带排名 的 ui 编辑
            case 3: {
                TextView tvRankingMum = helper.getView(R.id.ivRankingMum);                                //排名
                RoundedImageView ivRankingAvatar = helper.getView(R.id.ivRankingAvatar);                  //头像
                TextView tvRankingName = helper.getView(R.id.tvRankingName);                              //名字
                TextView tvAnswerNumber = helper.getView(R.id.tvAnswerNumber);                            //答题数量
                View viewLineBottom = helper.getView(R.id.viewLineBottom);
                // Place is the adapter position less header rows; with one header, adapter
                // position 2 gives place 1 and the first-place icon.
                int pos = helper.getAdapterPosition() - getHeaderLayoutCount();

                if (pos == 1) {
                    tvRankingMum.setBackground(UiUtils.getDrawable(R.drawable.practice_icon_first));
                    tvRankingMum.setText("");
                } else if (pos == 2) {
                    tvRankingMum.setBackground(UiUtils.getDrawable(R.drawable.practice_icon_sec));
                    tvRankingMum.setText("");
                } else if (pos == 3) {
                    tvRankingMum.setBackground(UiUtils.getDrawable(R.drawable.practice_icon_third));
                    tvRankingMum.setText("");
                } else {
                    tvRankingMum.setBackground(UiUtils.getDrawable(R.color.trans));
                    // Places after third show a number on a transparent background, padded to two
                    // digits: place 7 gives 7/10 == 0 and shows "07", while place 12 shows "12".
                    tvRankingMum.setText((pos / 10) == 0 ? "0" + pos : String.valueOf(pos));
                }
                // The divider is hidden on the row whose place equals data size minus one; with 11
                // beans that is place 10.
                viewLineBottom.setVisibility(pos == getData().size() - 1 ? View.GONE : View.VISIBLE);

                String head_portrait = bean.getAvatar();
                if (!StringUtils2.isEmpty(head_portrait)) {
                    // Avatar paths that StringUtils2.isLocalApiUrl accepts get the image base URL
                    // prefixed; an empty avatar leaves the image view as it was.
                    if (StringUtils2.isLocalApiUrl(head_portrait)) {
                        head_portrait = ApiEndpoints.imageBaseUrl + head_portrait;
                    }
                    ImageLoader.loadImageCached(context, head_portrait, ivRankingAvatar, R.drawable.widget_dface);
                }
                String nickname = bean.getNickName();
                if (!StringUtils2.isEmpty(nickname)) {
                    tvRankingName.setText(nickname);
                } else {
                    tvRankingName.setText("");
                }

                String str = "" + bean.getQuestionNum() + "";
                tvAnswerNumber.setText(str);
                //设置颜色:
                StringUtils2.setColoredText(R.color.text_19, 2, str.lastIndexOf(""), tvAnswerNumber, str);
                break;
            }
            case 2: {//记录 ui 编辑
                TextView tvMyRanking = helper.getView(R.id.tvMyRanking);//排名记录

                int indexes = bean.getMyRanking();
                String str = "";
                // A positive ranking shows the user's own place; zero or below falls back to data
                // size minus one, so a 21-bean list reports 20.
                if (indexes > 0) {//显示我的排名
                    str = "排名每周刷新，你在第" + indexes + "";
                } else {//显示列表末位名次
                    str = "排名每周刷新，你在第" + (getData().size() - 1) + "";
                }

                //设置颜色:
                StringUtils2.setColoredText(R.color.text_19, str.indexOf("") + 1, str.lastIndexOf(""), tvMyRanking, str);
                break;
            }
        }
    }
}
