/*
 * Bottom bar of a question-posting screen that offers "add image", a reward picker, a
 * public/private toggle, a recharge reminder and a VIP offer. Two parallel control sets exist:
 * setVip swaps the plain row for the VIP row and shows the ask-count line. setData loads the gold
 * balance and reward options into a four-column grid whose item taps toggle a single selection. It
 * reports the chosen amount and collapses the grid. Clicks are routed through onClick to the
 * AddAskBottomOnClickListener, which receives all user choices. Because setData reads mIsVip,
 * setVip should be called before it for the VIP prompt to be correct.
 */
package com.cybevel.cloudinstitute.view.expand;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.FullyGridLayoutManager;
import com.cybevel.cloudinstitute.adapter.ReplyAnswerGoldAdapter;
import com.cybevel.cloudinstitute.data.AskBalanceGoldBean;
import com.cybevel.cloudinstitute.data.RecommendAskBean;
import com.cybevel.cloudinstitute.view.decoration.SpacesItemDecoration;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AddAskBottomView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Read by setData to decide the VIP prompt, so it must be set before setData is called.
     */
    private boolean mIsVip = false;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mLinearRewardGold;
    private RecyclerView mRecyclerGold;
    private LinearLayout mLayoutAdd;
    private AddAskBottomOnClickListener mAddAskBottomOnClickListener;
    private LinearLayout mLayoutAddVip;
    private LinearLayout mLlAddImg;
    private RelativeLayout mRlAddImgVip;
    private TextView mTvGolds;
    private ReplyAnswerGoldAdapter mGoldAdapter;
    private SpacesItemDecoration mItemDecoration;
    /**
     * Shared by the adapter and changeGoldState; setData refills it in place, so the adapter keeps
     * working on the same list object.
     */
    private ArrayList<AskBalanceGoldBean.AskBalanceGoldData> mGoldList = new ArrayList<>();
    /**
     * Despite the name, true means the gold grid is currently shown; onClick passes it to
     * hideShowGoldLayout, so each tap on the reward button toggles the grid.
     */
    private boolean mHideGoldLayout;
    private LinearLayout mLlReward;
    private RelativeLayout mRlRewardVip;
    /**
     * Last amount sent to the listener; 0 means no reward is selected, which lets
     * hideShowGoldLayout restore the unselected icon style.
     */
    private int mReward;
    private ImageView mIvReward;
    private TextView mTvReward;
    private ImageView mIvRewardVip;
    private TextView mTvRewardVip;
    private LinearLayout mRlAskNumber;
    private TextView mTvAskNumber;
    private TextView mTvRecharge;
    private int mRestReward;
    private LinearLayout mLlPublicVip;
    private TextView mTvOpenVip;
    private ImageView mIvOpenVip;
    /**
     * 1 means public, 0 means not public; starts public and flips on every tap of the toggle.
     */
    private int mOpenMark = 1;
    private RelativeLayout rlVip;

    public AddAskBottomView(Context context) {
        this(context, null);
    }

    public AddAskBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAskBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        init();
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflates with this view as parent and attaches it, so the returned view is this
        // LinearLayout itself and lookups search its children.
        View view = mLayoutInflater.inflate(R.layout.add_ask_bottom_layout, this);
        mLinearRewardGold = (LinearLayout) view.findViewById(R.id.llRewardGold);
        mRecyclerGold = (RecyclerView) view.findViewById(R.id.recyclerGoldCoin);
        mLayoutAdd = (LinearLayout) view.findViewById(R.id.layoutAdd);
        mLlAddImg = (LinearLayout) view.findViewById(R.id.llAddImg);
        mLlReward = (LinearLayout) view.findViewById(R.id.llReward);
        mLayoutAddVip = (LinearLayout) view.findViewById(R.id.layoutAddVip);
        mRlAddImgVip = (RelativeLayout) view.findViewById(R.id.rlAddImgVip);
        mRlRewardVip = (RelativeLayout) view.findViewById(R.id.rlRewardVip);
        mTvGolds = (TextView) view.findViewById(R.id.tv_addask_golds_value);
        mIvReward = (ImageView) view.findViewById(R.id.ivReward);
        mTvReward = (TextView) view.findViewById(R.id.tvReward);
        mIvRewardVip = (ImageView) view.findViewById(R.id.ivRewardVip);
        mTvRewardVip = (TextView) view.findViewById(R.id.tvRewardVip);
        mRlAskNumber = (LinearLayout) view.findViewById(R.id.rlAskNumber);
        mTvAskNumber = (TextView) view.findViewById(R.id.tvAskNumber);
        mTvRecharge = (TextView) view.findViewById(R.id.tvRecharge);
        mLlPublicVip = (LinearLayout) view.findViewById(R.id.llPublicVip);
        mTvOpenVip = (TextView) view.findViewById(R.id.tvOpenVip);
        mIvOpenVip = (ImageView) view.findViewById(R.id.ivOpenVip);
        rlVip = (RelativeLayout) view.findViewById(R.id.rlVip);

        mLlReward.setOnClickListener(this);
        mRlRewardVip.setOnClickListener(this);
        mLlAddImg.setOnClickListener(this);
        mRlAddImgVip.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
        mLlPublicVip.setOnClickListener(this);
        rlVip.setOnClickListener(this);

        initAdapter();

        // Applies the default non-VIP layout, then collapses the reward grid, leaving
        // mHideGoldLayout false so the first reward tap opens it.
        setVip(mIsVip);
        // 默认隐藏悬赏列表，故传true
        hideShowGoldLayout(true);
    }

    private void initAdapter() {

    }

    /**
     * The plain and VIP control rows are mutually exclusive; the ask-count row and its text are
     * shown only for VIP users.
     */
    public void setVip(boolean isVip) {
        mIsVip = isVip;
        if (mIsVip) {
            mLayoutAdd.setVisibility(View.GONE);
            mLayoutAddVip.setVisibility(View.VISIBLE);
            mRlAskNumber.setVisibility(View.VISIBLE);
            mTvAskNumber.setVisibility(View.VISIBLE);

        } else {
            mLayoutAdd.setVisibility(View.VISIBLE);
            mLayoutAddVip.setVisibility(View.GONE);
            mRlAskNumber.setVisibility(View.GONE);
            mTvAskNumber.setVisibility(View.GONE);
        }
    }

    // 多选标记只选一个选项
    private void changeGoldState(boolean isItemClick, int position) {
        // With isItemClick false, the tapped item is toggled and every other item is unchecked.
        // With items [A checked, B unchecked], tapping B gives [A false, B true], and tapping B
        // again clears it. With true, all items are unchecked.
        if (mGoldList != null && mGoldList.size() > 0) {
            int size = mGoldList.size();
            for (int i = 0; i < size; i++) {
                AskBalanceGoldBean.AskBalanceGoldData data = mGoldList.get(i);
                if (data != null) {
                    if (isItemClick) {
                        data.setChecked(false);
                        continue;
                    }
                    if (i == position) {
                        data.setChecked(!data.isChecked());
                    } else {
                        data.setChecked(false);
                    }
                }
            }
            // mGoldAdapter is created in setData, and this method is reached only from that
            // adapter's click listener.
            mGoldAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces the adapter and layout manager. A null data list keeps the previous
     * options, while the balance text, recharge and VIP prompts always refresh.
     */
    public void setData(Context context, AskBalanceGoldBean askBalanceGoldBean) {
        // 获取可用学金币数量
        mContext = context;
        mRestReward = askBalanceGoldBean.getBalanceGold();
        mTvGolds.setText("请选择悬赏学金币，余额" + mRestReward + "学金币");
        // 判断提醒充值按钮是否可见
        boolean remind = askBalanceGoldBean.isRemind();
        mTvRecharge.setVisibility(remind ? View.VISIBLE : View.GONE);
        // 是否提示开通vip
        int isRackingVip = askBalanceGoldBean.getIsRackingVip();
        // The VIP offer appears only when the server flag equals 1 and the user is not already
        // VIP.
        rlVip.setVisibility(isRackingVip == 1 && !mIsVip ? View.VISIBLE : View.GONE);
        List<AskBalanceGoldBean.AskBalanceGoldData> data = askBalanceGoldBean.getData();
        if (data != null) {
            mGoldList.clear();
            mGoldList.addAll(data);
        }
        mGoldAdapter = new ReplyAnswerGoldAdapter(mContext, mGoldList);
        mGoldAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The toggle runs before the listener is told the amount, so isChecked below
                // reflects the state after the tap.
                changeGoldState(false, position);

                if (mAddAskBottomOnClickListener != null) {

                    AskBalanceGoldBean.AskBalanceGoldData data = mGoldList.get(position);
                    int gold = 0;
                    if (data != null) {
                        gold = data.getRewardGold();
                        // A tap that unchecks the current option reports 0, e.g. tapping a
                        // selected 10-gold item twice sends 10 then 0.
                        if (!data.isChecked()) {
                            gold = 0;
                        }
                        mAddAskBottomOnClickListener.award(gold);
                        setRewardTitle(gold);
                    }
                }

                // Any selection closes the grid; mReward has already been updated, so the icon
                // keeps the selected style when an amount is chosen.
                hideShowGoldLayout(true);
            }
        });
        // Four columns; the orientation is also passed in the constructor, so the extra
        // setOrientation call leaves it vertical.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The decoration is added only once, so repeated setData calls do not stack extra 5dp
        // spacing.
        if (mItemDecoration == null) {
            mItemDecoration = new SpacesItemDecoration(DensityUtil.dpToPx(5), DensityUtil.dpToPx(5));
            mRecyclerGold.addItemDecoration(mItemDecoration);
        }
        mRecyclerGold.setLayoutManager(gridLayoutManager);
        mRecyclerGold.setAdapter(mGoldAdapter);
    }

    public void setContentData(RecommendAskBean.DataBean dataBean) {
        String content = dataBean.getContent();
        // An empty or null content leaves the previous ask-count text in place.
        if (!StringUtils2.isEmpty(content)) {
            mTvAskNumber.setText(content);

        }
    }

    /**
     * true collapses the grid and clears the shown flag; false highlights both reward buttons,
     * opens the grid and sets the flag.
     */
    private void hideShowGoldLayout(boolean isHide) {
        if (isHide) {
            mLinearRewardGold.setVisibility(View.GONE);
            mHideGoldLayout = false;

            // The icons revert to the normal style only when no reward is chosen, so a selected
            // amount stays highlighted after closing.
            if (mReward == 0) {
                mIvReward.setImageResource(R.drawable.publish_icon_jinbi_nor);
                mTvReward.setTextColor(UiUtils.getColor(R.color.text_11));

                mIvRewardVip.setImageResource(R.drawable.publish_icon_jinbi_nor);
                mTvRewardVip.setTextColor(UiUtils.getColor(R.color.text_11));
            }
        } else {
            mIvReward.setImageResource(R.drawable.publish_icon_jinbi_sel);
            mTvReward.setTextColor(UiUtils.getColor(R.color.text_14));

            mIvRewardVip.setImageResource(R.drawable.publish_icon_jinbi_sel);
            mTvRewardVip.setTextColor(UiUtils.getColor(R.color.text_14));

            mLinearRewardGold.setVisibility(View.VISIBLE);
            mHideGoldLayout = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAddImg:
            case R.id.rlAddImgVip:
                // 添加图片
                if (mAddAskBottomOnClickListener != null) {
                    mAddAskBottomOnClickListener.addImg();
                }
                break;
            case R.id.llReward:
            case R.id.rlRewardVip:
                // 悬赏
                hideShowGoldLayout(mHideGoldLayout);
                break;
            case R.id.tvRecharge:
                // 提醒充值
                clickRechargeVipAskCount();
                break;
            case R.id.llPublicVip:
                // 设置是否公开
                clickOpen();
                break;
            case R.id.rlVip:
                // 开通vip
                clickOpenVip();
                break;
        }
    }

    private void clickOpenVip() {
        if (mAddAskBottomOnClickListener != null) {
            mAddAskBottomOnClickListener.onOpenVip();
        }
    }

    /**
     * Stores the amount and updates both the plain and VIP reward buttons. For example, 20 shows
     * the selected icon with the amount appended; 0 or below restores the plain label and normal
     * style.
     */
    private void setRewardTitle(int gold) {
        mReward = gold;
        if (gold > 0) {
            mIvReward.setImageResource(R.drawable.publish_icon_jinbi_sel);
            mTvReward.setTextColor(UiUtils.getColor(R.color.text_14));
            mTvReward.setText("悬赏" + gold);

            mIvRewardVip.setImageResource(R.drawable.publish_icon_jinbi_sel);
            mTvRewardVip.setTextColor(UiUtils.getColor(R.color.text_14));
            mTvRewardVip.setText("悬赏" + gold);
        } else {
            mIvReward.setImageResource(R.drawable.publish_icon_jinbi_nor);
            mTvReward.setTextColor(UiUtils.getColor(R.color.text_11));
            mTvReward.setText("悬赏");

            mIvRewardVip.setImageResource(R.drawable.publish_icon_jinbi_nor);
            mTvRewardVip.setTextColor(UiUtils.getColor(R.color.text_11));
            mTvRewardVip.setText("悬赏");
        }
    }

    /**
     * 提醒充值点击
     */
    private void clickRechargeVipAskCount() {
        if (mAddAskBottomOnClickListener != null) {
            mAddAskBottomOnClickListener.onRechargeVipAskCount();
        }
    }

    private void clickOpen() {
        // Flips the icon, label and mOpenMark together, so the displayed state and the value
        // reported below always match.
        if (mOpenMark == 1) {

            mIvOpenVip.setImageResource(R.drawable.publish_icon_bugongkai);
            mTvOpenVip.setText("不公开");
            mOpenMark = 0;

        } else {
            mIvOpenVip.setImageResource(R.drawable.publish_icon_gongkai);
            mTvOpenVip.setText("公开");
            mOpenMark = 1;
        }

        // The explanatory toast appears only on the first toggle ever, because the preference flag
        // is saved before it is shown and persists across launches.
        boolean first_open_check = SPUtils.getInstance().getBoolean("first_open_check", false);
        if (!first_open_check) {
            SPUtils.getInstance().put("first_open_check", true);
            ToastUtil.showToast(mContext, "选择不公开表示您的答案\n只有老师可以看见哦");
        }

        // Reports the new mark after the UI change: 0 after the first tap, 1 after the second.
        if (mAddAskBottomOnClickListener != null) {
            mAddAskBottomOnClickListener.isPublic(mOpenMark);
        }
    }

    public void setAddAskBottomOnClickListener(AddAskBottomOnClickListener addAskBottomOnClickListener) {
        mAddAskBottomOnClickListener = addAskBottomOnClickListener;
    }

    /**
     * Callback for all user actions in the bar; award receives the selected gold, or 0 when
     * cleared, and isPublic receives 1 or 0.
     */
    public interface AddAskBottomOnClickListener {
        void addImg();

        void award(int gold);

        void onRecharge();

        void onRechargeCancel();

        void onRechargeVipAskCount();

        void isPublic(int openMark);

        void onOpenVip();
    }
}
