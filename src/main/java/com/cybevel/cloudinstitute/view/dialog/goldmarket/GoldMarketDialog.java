/*
 * Shows a modal, centered result prompt for a gold-coin exchange, with the icon, texts and button
 * actions chosen by the type code passed to the constructor. The constructor stores the exchange
 * response, the type and the context, and only then calls init. init inflates the layout, fixes
 * the window and fills the views, and both click handlers switch on the same type again when
 * tapped. Type -1 is the insufficient-coins case and never reads the response; types 1, 2 and 3
 * take their subtitle from the response's tips when present.
 */
package com.cybevel.cloudinstitute.view.dialog.goldmarket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.data.goldshop.ExchangeCouponData;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 提示框
 */

public class GoldMarketDialog extends Dialog {

    /**
     * Exchange response whose data tips override the default subtitle; it must be non-null for
     * types 1 to 3, because those cases call getData on it directly.
     */
    private ExchangeCouponData baseCodeMsg;
    private TextView tvOpenVip;
    private TextView tvSeeOther;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private ImageView imgTag;
    private View rootView;
    private Context mContext;
    private UserGoldDialogListener listener;
    /**
     * Mode code read by init and by both click handlers; only -1, 1, 2 and 3 have cases, so any
     * other value keeps the layout's own texts and makes the main button do nothing.
     */
    private int type;

    public GoldMarketDialog(ExchangeCouponData baseCodeMsg, int type, @NonNull Context context ) {
        // Delegation must come first in Java, so the fields are assigned after it but before init,
        // which reads mContext, type and baseCodeMsg.
        this(context, R.style.MyDialogStyle);
        this.baseCodeMsg = baseCodeMsg;
        this.mContext = context;
        this.type = type;
        init();
    }

    public GoldMarketDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Creates the dialog without calling init, so no layout is inflated and no view is wired.
     */
    protected GoldMarketDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.dialog_user_gold, null);
        setContentView(rootView);
        // With both turned off, the back key and outside taps do not close the prompt, leaving the
        // two buttons to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 设置弹框位置
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // 设置弹框动画
        getWindow().setWindowAnimations(R.style.animSignIn);

        tvOpenVip = (TextView) rootView.findViewById(R.id.tvOpenVip);
        tvSeeOther = (TextView) rootView.findViewById(R.id.tvSeeOther);
        imgTag = (ImageView) rootView.findViewById(R.id.imgTag);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tvSubtitle);

        // Worked case: type 3 with tips "X" shows "X" as subtitle; null data or empty tips fall
        // back to the fixed hint instead, and the secondary button is hidden.
        switch (type) {
            case -1:
                tvSubtitle.setText("您的学金币不足");
                tvTitle.setText("");
                tvOpenVip.setText("");
                imgTag.setBackgroundResource(R.drawable.icon_fail);
                tvSeeOther.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Null data takes the same fallback hint as empty tips.
                if (baseCodeMsg.getData() != null) {
                    if (!StringUtils2.isEmpty(baseCodeMsg.getData().getTips())) {
                        tvSubtitle.setText(baseCodeMsg.getData().getTips() + "");
                    } else {
                        tvSubtitle.setText("请在「我的-优惠券」中查看");
                    }
                }else {
                    tvSubtitle.setText("请在「我的-优惠券」中查看");
                }
                imgTag.setBackgroundResource(R.drawable.icon_tip_over);
                tvTitle.setText("");
                tvOpenVip.setText("");
                tvSeeOther.setVisibility(View.GONE);
                break;
            // Unlike types 1 and 3, missing tips leave the subtitle blank, and the secondary
            // button stays visible.
            case 2:
                if (baseCodeMsg.getData() != null) {
                    if (!StringUtils2.isEmpty(baseCodeMsg.getData().getTips())) {
                        tvSubtitle.setText(baseCodeMsg.getData().getTips() + "");
                    } else {
                        tvSubtitle.setText("");
                    }
                }else {
                    tvSubtitle.setText("");
                }
                imgTag.setBackgroundResource(R.drawable.icon_tip_over);
                tvOpenVip.setText("");
                tvTitle.setText("");
                tvSeeOther.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (baseCodeMsg.getData() != null) {
                    if (!StringUtils2.isEmpty(baseCodeMsg.getData().getTips())) {
                        tvSubtitle.setText(baseCodeMsg.getData().getTips() + "");
                    } else {
                        tvSubtitle.setText("请进入「产品小课」中使用");
                    }
                }else {
                    tvSubtitle.setText("请进入「产品小课」中使用");
                }
                imgTag.setBackgroundResource(R.drawable.icon_tip_over);
                tvOpenVip.setText("");
                tvTitle.setText("");
                tvSeeOther.setVisibility(View.GONE);
                break;
        }
        // The main button dispatches on type again: -1 logs an event and opens the recharge
        // screen, 2 opens the customer-service chat, and 1 and 3 only close the prompt.
        tvOpenVip.setOnClickListener(v -> {
            switch (type) {
                case -1:
                    XiaoxiAnalytics.recordXiaoxiEvent("coin_index_coin_shop_exchange_fail_recharge_click");
                    // 跳转到充值金币
                    Intent intent = new Intent(mContext, RechargeGoldCoinActivity.class);
                    // The bundle is empty, so the recharge screen gets no extras from here.
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    dismiss();
                    break;
                case 1:
                    dismiss();
                    break;
                case 2:
                    // The cast requires the dialog to have been built with a BaseActivity context;
                    // any other context throws ClassCastException here.
                    ImManager.openKefuChat((BaseActivity) mContext);
                    dismiss();
                    break;
                case 3:
                    dismiss();
                    break;
            }
        });
        // The secondary button always dismisses, and records a cancel event only in the
        // insufficient-coins mode.
        tvSeeOther.setOnClickListener(v -> {
            if (type == -1) {
                XiaoxiAnalytics.recordXiaoxiEvent("coin_index_coin_shop_exchange_fail_cancel_click");
            }
            dismiss();
        });
    }

    public interface ShowPayDialogCallback {
        void showPayDialog();
    }

    public UserGoldDialogListener getListener() {
        return listener;
    }

    public void setListener(UserGoldDialogListener listener) {
        this.listener = listener;
    }

    public interface UserGoldDialogListener {
        void finish();
    }
}
