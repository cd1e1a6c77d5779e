/*
 * Lists gold top-up packages, each row showing gold, bonus gold, price and an optional coupon
 * deduction. A row's buy button opens a QuickPayDialog built in showPayDialog. The dialog reports
 * the chosen option into payType, and its confirm click reaches onPayConfirm. onPayConfirm sends
 * payInfo to WeChat pay when payType is 0 and to Alipay otherwise. payDialog, payInfo and payType
 * are adapter fields, so opening the dialog for another package replaces all three.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.DiscountInfo;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PayInfo;
import com.cybevel.cloudinstitute.util.analysis.ClickStatTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickStatistics;
import com.cybevel.cloudinstitute.view.dialog.QuickPayDialog;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;

import java.util.List;

public class GoldPayAdapter extends CommonListAdapter<PageGold> {
    private Activity activity;
    private QuickPayDialog payDialog;
    private PayInfo payInfo;
    /**
     * 0 selects WeChat pay, and any other value selects Alipay. It is reset to 0 each time a
     * dialog opens.
     */
    private int payType = 0;
    private AlipayCallback alipayConfig;


    public GoldPayAdapter(Activity activity, List<PageGold> dataList, int layoutId,
                          AlipayCallback alipayConfig) {
        super(activity, dataList, layoutId);
        this.activity = activity;
        this.alipayConfig = alipayConfig;
    }


    @Override
    public void convert(ViewHolder viewHolder2, final PageGold pageGold) {
        viewHolder2.setText(R.id.tv_item_card, String.valueOf(pageGold.getGold()));
        // The bonus text is "送" followed by the bonus amount. For example, 50 gives "送50".
        viewHolder2.setText(R.id.tv_item_present, "送" +  String.valueOf(pageGold.getGive_gold()));
        viewHolder2.setText(R.id.tv_rmb, StringUtils2.formatPrice(String.valueOf(pageGold.getFee())));

        TextView tv_item_discount = (TextView) viewHolder2.getView(R.id.tv_item_discount);
        TextView tv_item_present = (TextView) viewHolder2.getView(R.id.tv_item_present);
        TextView tv_item_present_desc = (TextView) viewHolder2.getView(R.id.tv_item_present_desc);
        // INVISIBLE, not GONE, keeps the space for the bonus views, so rows without a bonus stay
        // aligned with rows that have one.
        if (pageGold.getGive_gold() <= 0) {
            tv_item_present.setVisibility(View.INVISIBLE);
            tv_item_present_desc.setVisibility(View.INVISIBLE);
        } else {
            tv_item_present.setVisibility(View.VISIBLE);
            tv_item_present_desc.setVisibility(View.VISIBLE);
        }
        float subtract = pageGold.getSubtract();
        // Only an exact zero hides the coupon line. Any other value is shown as "优惠券: 减￥" plus the
        // formatted amount.
        if (subtract == 0f) {
            tv_item_discount.setVisibility(View.INVISIBLE);
        } else {
            tv_item_discount.setVisibility(View.VISIBLE);
            String spText = "优惠券: 减￥" + StringUtils2.formatPrice(String.valueOf(subtract));
            tv_item_discount.setText(spText);
        }

        Button button_buy = (Button) viewHolder2.getView(R.id.btn_buy);
        button_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickStatistics.onEvent("bkt_personaihomepage_rechargebutton_click");
                showPayDialog(pageGold);
            }
        });
    }


    private void showPayDialog(PageGold gold) {
        // A new dialog is built for every tap and replaces the previous one held in payDialog.
        payDialog = new QuickPayDialog(context, 1);
        payInfo = new PayInfo(String.valueOf(gold.getId()), 2, gold.getDiscountId());
        payType = 0;

        double fee = gold.getFee();
        // The fee is narrowed from double to float for PayInfo.
        payInfo.setSellingPrice((float) fee);
        payInfo.setGroupName(gold.getName());
        float subtract = gold.getSubtract();
        // The discount is attached only when the package has a nonzero subtract, and is explicitly
        // cleared otherwise.
        if(subtract != 0f){
            DiscountInfo discount = new DiscountInfo();
            discount.setSubtract(subtract);
            payInfo.setDiscount(discount);
        }
        else{
            payInfo.setDiscount(null);
        }


        payDialog.setData(payInfo);
        payDialog.setCancelable(true);
        payDialog.setCanceledOnTouchOutside(true);
        payDialog.setOnQuickOptionformCheckListener(new QuickPayDialog.OnQuickOptionFormCheck() {
            @Override
            public void onQuickOptionCheck(int optionType) {
                // The option chosen in the dialog is only recorded here. Nothing is paid until the
                // confirm click.
                payType = optionType;
            }
        });
        payDialog.setOnQuickOptionformClickListener(new QuickPayDialog.OnQuickOptionFormClick() {
            @Override
            public void onQuickOptionClick(View v) {
                onPayConfirm(v);
            }
        });
        payDialog.show();
    }

    protected void onPayConfirm(View v) {
        // Only clicks on tv_buy start a payment. Any other view passed in is ignored.
        if (v.getId() == R.id.tv_buy) {
            ClickStatTracker.onEvent("bkt_purchaseimmediately_confirmthewindow_confirmpaymentbutton_click");
            if (payInfo == null) {
                ToastUtil.show("获取订单失败!");
                return;
            }
            if (payType == 0) {
                // The WeChat path stores is_recharge=false before requesting the order. The Alipay
                // path leaves that flag untouched.
                SpUtil.putBoolean(context, "is_recharge", "is_recharge", false);
                WXPayHelper.getInstance(context).getWxOrederToPay(payInfo);
                return;
            } else {
                // A new Alipay helper is built for each payment, using the callback given to the
                // constructor.
                new AlipayPayHelper(this.activity, alipayConfig).pay(payInfo);
            }
        }
    }

}
