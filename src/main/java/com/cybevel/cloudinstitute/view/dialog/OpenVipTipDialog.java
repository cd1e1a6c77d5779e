/*
 * Shows a centred prompt asking the user to open a membership, with a close icon and an open
 * button. clickType and groupId come in through getInstance's arguments. clickType decides the
 * number passed to SecondVipDetailActivity and which analytics event is logged. Window size and
 * background are set in onStart, once the dialog window exists.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.HashMap;

public class OpenVipTipDialog extends DialogFragment {
    /**
     * 默认
     */
    public static final int CLICK_TYPE_MY_DEFAULT = -1;
    /**
     * 点击我的学习群组
     */
    public static final int CLICK_TYPE_MY_GROUP = 0;
    /**
     * 点击推荐
     */
    public static final int CLICK_TYPE_RECOMMEND_GROUP = 1;
    /**
     * 点击邀请加群
     */
    public static final int CLICK_TYPE_ACCEPT_INVITE = 2;
    /**
     * 点击聊天列表
     */
    public static final int CLICK_TYPE_ACCEPT_CHAT_LIST = 3;

    private ConstraintLayout mClRootView;
    private TextView mTvOpenVip;
    private ImageView mIvClose;

    /**
     * With no arguments it keeps 0, which is the same as CLICK_TYPE_MY_GROUP.
     */
    private int clickType;
    private String groupId;

    public static OpenVipTipDialog getInstance(int clickType, String groupId) {
        OpenVipTipDialog dialog = new OpenVipTipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("clickType", clickType);
        bundle.putString("groupId", groupId);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            clickType = bundle.getInt("clickType");
            groupId = bundle.getString("groupId");
        }
        initView(inflater);
        setShowsDialog(true);
        return mClRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        initDialog();
    }

    private void initView(LayoutInflater inflater) {
        mClRootView = (ConstraintLayout) inflater.inflate(R.layout.dialog_open_vip_tip, null);
        mTvOpenVip = mClRootView.findViewById(R.id.tvOpenVip);
        mIvClose = mClRootView.findViewById(R.id.ivClose);
        mIvClose.setOnClickListener((v) -> {
            dismiss();
        });
        mTvOpenVip.setOnClickListener((v) -> {
            analysis();
            Intent intent = new Intent(getContext(), SecondVipDetailActivity.class);
            // Starts at 0, so CLICK_TYPE_MY_DEFAULT or any value without a case sends 0. The cases
            // map 0 to 12, 1 to 13, 2 to 14 and 3 to 15.
            int vipFunctionType = 0;
            switch (clickType) {
                case CLICK_TYPE_MY_GROUP:
                    vipFunctionType = 12;
                    break;
                case CLICK_TYPE_RECOMMEND_GROUP:
                    vipFunctionType = 13;
                    break;
                case CLICK_TYPE_ACCEPT_INVITE:
                    vipFunctionType = 14;
                    break;
                case CLICK_TYPE_ACCEPT_CHAT_LIST:
                    vipFunctionType = 15;
                    break;
            }
            intent.putExtra("vipFunctionType", vipFunctionType);
            startActivity(intent);
            // The prompt closes after starting the detail screen, so going back does not show it
            // again.
            dismiss();
        });
    }

    /**
     * Every event carries groupId; opening from the chat list or the default type logs nothing.
     */
    private void analysis() {
        HashMap<String, String> data = new HashMap<>();
        data.put("groupId", groupId);
        switch (clickType) {
            case CLICK_TYPE_MY_GROUP:
                XiaoxiAnalytics.recordXiaoxiEvent("find_new_learn_group_tab_my_group_tab_enter_buy_vip_click", data);
                break;
            case CLICK_TYPE_RECOMMEND_GROUP:
                XiaoxiAnalytics.recordXiaoxiEvent("find_new_learn_group_tab_group_recomm_tab_join_buy_vip_click", data);
                break;
            case CLICK_TYPE_ACCEPT_INVITE:
                XiaoxiAnalytics.recordXiaoxiEvent("chat_new_learn_group_join_buy_vip_click", data);
                break;
            default:
        }
    }

    private void initDialog() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.shape_radius_white_10dp));
        // Adds the bottom animation style to the window.
        window.setWindowAnimations(R.style.AnimBottom);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Width is the screen width minus 80 dp; a 1080 px screen at density 3 gives 1080 - 240 =
        // 840 px. Height keeps the window's current setting.
        wlp.width = dm.widthPixels - ConvertUtils.dp2px(80);
        window.setAttributes(wlp);
    }
}
