/*
 * A dialog from the camera screen offering paid access, built completely in the constructor from a
 * SearchVipBean. The remaining-use count picks the message and decides whether closing also
 * finishes the host activity. The pay type picks which purchase buttons appear. A single purchase
 * is handed to the caller's listener, while the VIP button opens the member-detail screen or
 * sign-in.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.SearchVipBean;
import com.cybevel.cloudinstitute.ui.activity.camerapiture.CameraActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;

public class VipRightDialogView extends Dialog {

    /**
     * Copied from the bean in initView; 0 means no free tries remain.
     */
    private int residueNum;
    private final SearchVipBean mSearchVipBean;

    public VipRightDialogView(@NonNull CameraActivity activity,SearchVipBean searchVipBean, OnClickListener onClickListener) {
        // Fields must be assigned before initView runs, because its listeners and onVipBuy read
        // activity and onClickListener.
        super(activity, R.style.DailyDiscountTypeDialogStyle);
        this.onClickListener = onClickListener;
        this.activity = activity;
        mSearchVipBean = searchVipBean;
        initView();

    }

    public interface OnClickListener {
        void onSingleClick();
    }

    private final Activity activity;
    private final OnClickListener onClickListener;

    private void initView() {
        setContentView(R.layout.xpopup_vip_right_view);
        //初始化关闭按钮
        TextView tvCancle = findViewById(R.id.tv_cancle);
        //初始化单独开通按钮
        TextView tvSingle = findViewById(R.id.tv_single);
        //初始化开通会员
        RelativeLayout rlOpenVip = findViewById(R.id.rl_open_vip);
        TextView tvTripsText = findViewById(R.id.tv_trips_text);
        // The bean's data object is dereferenced without a check, so it must be present.
        SearchVipBean.DataBean data = mSearchVipBean.getData();
        residueNum = data.getResidueNum();
        tvCancle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) { //自己点取消的
                dismiss();
                // With no tries left, closing also ends the camera activity instead of returning
                // to it.
                if (residueNum == 0) {
                    activity.finish();
                }
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_try_over_latter_click");
            }
        });
        // Runs for every key event, both down and up, closing the dialog. Returning false lets
        // normal key handling continue, which matters because the dialog itself is not cancelable.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dismiss();
                if (residueNum == 0) { //0 --》没有剩余次数
                    activity.finish();
                }

                return false;
            }
        });

        if (residueNum != 0) {
            tvTripsText.setText("请选择开通方式");
        } else {
            tvTripsText.setText("亲爱的同学，您的免费体验次数已用完，请开通后继续使用。");
        }


        // Back and outside taps do not cancel, so closing goes only through the cancel button or
        // the key listener above.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        int payType = data.getPayType();
        // 0 shows only the single purchase, 1 only VIP, 2 both; any other value leaves the
        // layout's own visibility.
        if (payType == 0) {
            tvSingle.setVisibility(View.VISIBLE);
            rlOpenVip.setVisibility(View.GONE);
        } else if (payType == 1) {
            tvSingle.setVisibility(View.GONE);
            rlOpenVip.setVisibility(View.VISIBLE);
        } else if (payType == 2){
            tvSingle.setVisibility(View.VISIBLE);
            rlOpenVip.setVisibility(View.VISIBLE);
        }
        // The price label is set even when the single-purchase button is hidden.
        tvSingle.setText(data.getPrice()+"元开通");

        
        tvSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //单独开通
                onClickListener.onSingleClick();
            }
        });
        rlOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //开通vip
                onVipBuy();
                XiaoxiAnalytics.recordXiaoxiEvent("ocr_search_try_over_buy_vip_click");

            }
        });

    }



    public void onVipBuy() {
        // A positive user id is taken as signed in; otherwise the sign-in flow starts instead of
        // the member screen.
        if (BaseApplication.getInstance().getUserId() > 0) {
            Intent intent = new Intent(activity, SecondVipDetailActivity.class);
            intent.putExtra("vipFunctionType", 6);
            activity.startActivity(intent);
        } else {
            SignInNavigator.startSignIn(activity);
        }

    }
}
