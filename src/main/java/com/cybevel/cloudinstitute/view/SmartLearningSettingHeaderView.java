/*
 * A header view for the smart-learning settings screen: it inflates header_smart_learning_setting
 * and fills three stat cells for exercises, test points and score. It also builds a colored
 * summary line and a ranking list. setData takes one SmartLearningData: it writes the counts,
 * highlights the two exercise numbers in the summary, and either builds an adapter list or shows
 * an empty notice. setScoreEstimate fills the right-hand cell separately and hides it when the
 * score is not positive. initView must have run (it does in the constructor) before either setter,
 * since they use the fields it assigns.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SmartLearningSettingAdapter;
import com.cybevel.cloudinstitute.data.smartlearning.RankingListBean;
import com.cybevel.cloudinstitute.data.smartlearning.SmartLearningData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartLearningSettingHeaderView extends LinearLayout {

    /**
     * A new adapter is created on every setData call that has ranking data, replacing any earlier
     * one on mRecyclerView.
     */
    private SmartLearningSettingAdapter mAdapter;
    private TextView itemLeftNumber;
    private TextView itemCenterNumber;
    private TextView itemRightNumber;
    private TextView tvLearingSituation;
    private TextView tvMyRanking;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlEmpty;
    private RelativeLayout rlRecyclerView;
    private ConstraintLayout mConsLayoutItemRight;

    public SmartLearningSettingHeaderView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.header_smart_learning_setting, this);
        initView();
    }

    private void initView() {
        ConstraintLayout itemLeft = (ConstraintLayout) findViewById(R.id.item_left);
        ConstraintLayout itemCenter = (ConstraintLayout) findViewById(R.id.item_center);
        mConsLayoutItemRight = (ConstraintLayout) findViewById(R.id.item_right);
        // The right cell starts visible, but setScoreEstimate later hides it for a score of zero
        // or below.
        mConsLayoutItemRight.setVisibility(View.VISIBLE);

        ImageView ivItemLeft = (ImageView) itemLeft.findViewById(R.id.ivUp);
        ImageView ivItemCenter = (ImageView) itemCenter.findViewById(R.id.ivUp);
        ImageView ivItemRight = (ImageView) mConsLayoutItemRight.findViewById(R.id.ivUp);
        ivItemLeft.setVisibility(View.GONE);
        ivItemCenter.setVisibility(View.GONE);
        // Only the right cell shows its ivUp icon; the left and center cells hide theirs.
        ivItemRight.setVisibility(View.VISIBLE);

        itemLeftNumber = (TextView) itemLeft.findViewById(R.id.tvNumber);
        itemCenterNumber = (TextView) itemCenter.findViewById(R.id.tvNumber);
        itemRightNumber = (TextView) mConsLayoutItemRight.findViewById(R.id.tvNumber);

        TextView itemLeftUnit = (TextView) itemLeft.findViewById(R.id.tvNumberDesc);
        TextView itemCenterUnit = (TextView) itemCenter.findViewById(R.id.tvNumberDesc);
        TextView itemRightUnit = (TextView) mConsLayoutItemRight.findViewById(R.id.tvNumberDesc);
        itemLeftUnit.setText("题");
        itemCenterUnit.setText("个");
        itemRightUnit.setText("分");

        TextView itemLeftDes = (TextView) itemLeft.findViewById(R.id.tvRelation);
        TextView itemCenterDes = (TextView) itemCenter.findViewById(R.id.tvRelation);
        TextView itemRightDes = (TextView) mConsLayoutItemRight.findViewById(R.id.tvRelation);
        itemLeftDes.setText("涵盖练习");
        itemCenterDes.setText("涵盖考点");
        itemRightDes.setText("学完提分");

        tvLearingSituation = (TextView) findViewById(R.id.tvLearingSituation);
        rlEmpty = (RelativeLayout) findViewById(R.id.rlEmpty);
        tvMyRanking = (TextView) rlEmpty.findViewById(R.id.tvMyRanking);
        rlRecyclerView = (RelativeLayout) findViewById(R.id.rlRecyclerView);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    public void setData(SmartLearningData data) {
        if (data != null) {
            int total = data.getExercise_cnt();
            itemLeftNumber.setText(String.valueOf(total));
            int testPoints = data.getTestitems_cnt();
            itemCenterNumber.setText(String.valueOf(testPoints));
            int newExercises = data.getSumExercise();//累计完成练习
            int oldExercises = data.getTodayExercise();//今日完成练习
            // The summary puts today's count before the cumulative count, each right after a "成"
            // and before a "道".
            String text = "今日已完成 " + oldExercises + " 道智能练习，累计已完成 " + newExercises + " 道智能练习";
            // The code relies on indexes holding the two "成" positions followed by the two "道"
            // positions, so get(0)/get(2) bracket today's count and get(1)/get(3) bracket the
            // cumulative one; fewer than four matches would make ArrayList.get throw.
            List<Integer> indexes = new ArrayList<>();
            indexes.addAll(StringUtils2.indexesOf(text, "成"));
            indexes.addAll(StringUtils2.indexesOf(text, "道"));
            int textColor = UiUtils.getColor(R.color.text_19);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // For today's count 3 the span runs from just after the first "成" to the first "道",
            // coloring " 3 " including its spaces; EXCLUSIVE_EXCLUSIVE keeps the span from growing
            // if text is inserted at its ends.
            builder.setSpan(new ForegroundColorSpan(textColor), indexes.get(0) + 1, indexes.get(2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(textColor), indexes.get(1) + 1, indexes.get(3), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvLearingSituation.setText(builder);
            //列表数据
            List<RankingListBean> rankingListBeans = data.getRankingList();
            // A null or empty ranking list takes the else branch and shows the weekly-refresh
            // notice instead of the list.
            if (rankingListBeans != null && rankingListBeans.size() > 0) {
                //隐藏"排名每周刷新"此布局
                rlEmpty.setVisibility(GONE);
                //第一项为我的排名
                List<RankingListBean> rankingList = new ArrayList<>();
                // A synthetic row of type 2 carrying the user's own ranking is put at index 0,
                // ahead of the server rows.
                RankingListBean myRankingBean = new RankingListBean();
                myRankingBean.setItemType(2);
                myRankingBean.setMyRanking(data.getMyRanking());//设置我的排名

                rankingList.add(0, myRankingBean);
                rankingList.addAll(rankingListBeans);
                //最后一项设置为类型3
                RankingListBean myLastRankingBean = rankingList.get(rankingList.size() - 1);
                myLastRankingBean.setItemType(3);
                rankingList.set(rankingList.size() - 1, myLastRankingBean);

                //显示整个RecyclerView布局
                rlRecyclerView.setVisibility(VISIBLE);
                //展示排名列表
                mAdapter = new SmartLearningSettingAdapter(mContext, rankingList);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setVisibility(VISIBLE);

                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The header count is added because getItemViewType works on adapter
                    // positions, while position here indexes rankingList directly.
                    int type = adapter.getItemViewType(position + adapter.getHeaderLayoutCount());
                    if (type == 1 || type == 3) {
                        //正常数据
                        int uid = rankingList.get(position).getUserId();
                        UserHomeActivity.start(mContext, uid);
                    }
                });
            } else {
                rlEmpty.setVisibility(VISIBLE);
                tvMyRanking.setText("排名每周刷新");
                //隐藏列表
                mRecyclerView.setVisibility(GONE);
                rlRecyclerView.setVisibility(GONE);
            }
        }

    }

    /**
     * String.valueOf shows the float with a decimal point, for example 5.0f as "5.0".
     */
    public void setScoreEstimate(float score) {
        itemRightNumber.setText(String.valueOf(score));
        mConsLayoutItemRight.setVisibility(score > 0 ? VISIBLE : GONE);
    }
}
