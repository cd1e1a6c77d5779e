/*
 * Binds each order to a row: a title chosen by the order's detail type, the amount spent, the pay
 * time, and one text line per order detail. convert calls bindDetailList, which calls
 * bindTitleAndPrice before it fills the time and the detail lines. The detail lines are built in
 * code inside the ll_menu3 container on every bind.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.data.OrderDetailList;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.List;

public class OrderPageAdapter extends CommonListAdapter<OrderPageBean> {
    public OrderPageAdapter(Context context, List<OrderPageBean> data, int layoutId, int info) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, OrderPageBean bean) {
        bindDetailList(viewHolder, bean);
    }

    /**
     * 显示支付时间和订单明细列表
     */
    private void bindDetailList(ViewHolder viewHolder, OrderPageBean bean) {
        TextView tvMenu2 = (TextView) viewHolder.getView(R.id.tv_menu2);
        LinearLayout llMenu3 = (LinearLayout) viewHolder.getView(R.id.ll_menu3);
        bindTitleAndPrice(viewHolder, bean);
        tvMenu2.setText((bean.getPay_time()));
        List<OrderDetailList> orderDetailList = bean.getOrderDetailList();
        // Converts 5 dp to pixels for the current screen; the result is the top margin of each
        // detail line.
        int margin = DensityUtil.dp2px(5.0f);
        // Rows are recycled, so the lines added for an earlier order must be removed first;
        // without this, every rebind would append more lines.
        if (llMenu3.getChildCount() != 0) {
            llMenu3.removeAllViews();
        }
        // A null detail list leaves the container empty.
        if (orderDetailList != null) {
            int size = orderDetailList.size();
            for (int a = 0; a < size; a++) {
                TextView textview = new TextView(context);
                // Height 0 with weight 1 sizes each line by weight instead of by its content.
                LinearLayout.LayoutParams textviewPara = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
                textviewPara.setMargins(0, margin, 0, 0);
                textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textview.setTextColor(UiUtils.getColor(R.color.text_0));
                textview.setLayoutParams(textviewPara);
                textview.setText(orderDetailList.get(a).getDetail_name());
                llMenu3.addView(textview);
            }
        }
    }

    /**
     * 根据订单类型显示标题，并显示花费的学金币、金额或邀请数
     */
    private void bindTitleAndPrice(ViewHolder viewHolder, OrderPageBean bean) {
        TextView tvMenu1 = (TextView) viewHolder.getView(R.id.tv_menu1);
        TextView tvIcon = (TextView) viewHolder.getView(R.id.tv_icons);
        String detail_typename = "";
        // Types 1 and 6 share the same title, and a type outside 1 to 10 leaves the title empty.
        switch (bean.getDetail_type()) {
            case 1:
                detail_typename = "购买考点";
                break;
            case 2:
                detail_typename = "购买真题";
                break;
            case 3:
                detail_typename = "购买书本";
                break;
            case 4:
                detail_typename = "团购";
                break;
            case 5:
                detail_typename = "购买视频";
                break;
            case 6:
                detail_typename = "购买考点";
                break;
            case 7:
                detail_typename = "智能练习";
                break;
            case 8:
                detail_typename = "会员";
                break;
            case 9:
                detail_typename = "超级会员";
                break;
            case 10:
                detail_typename = "产品小课";
                break;
        }
        tvMenu1.setText(detail_typename);
        int integral = bean.getIntegral();
        float price = bean.getPrice();
        int inviteCount = bean.getInvite_count();
        // Only one amount is shown, picked in this order: gold if above 0, else the yuan price,
        // else the invite count. Example: integral 0 and price 9.9 give "-9.9元". When none is
        // above 0, the gold value is shown anyway, as in "-0学金币".
        if (integral > 0) {
            tvIcon.setText("-" + integral + "学金币");
        } else if (price > 0) {
            tvIcon.setText("-" + price + "元");
        } else if (inviteCount > 0) {
            tvIcon.setText("-" + inviteCount + "邀请数");
        } else {
            tvIcon.setText("-" + integral + "学金币");
        }
    }

}
