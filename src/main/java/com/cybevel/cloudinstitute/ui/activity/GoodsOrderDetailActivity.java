/*
 * Shows one goods order and lets the buyer confirm receipt. onCreate normalises the order id,
 * inflates the detail content into the bound root and asks GoodsOperationModel for the order; the
 * model answers through the SendGoodsInfoListener callbacks, which fill the views. Tapping the
 * confirm button calls confirmGoods, and a successful confirmation reloads the order so the new
 * status and button visibility come from the server. Each request shows the wait dialog and each
 * callback hides it.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.databinding.ActivityOrderDetailsBinding;
import com.cybevel.cloudinstitute.model.ConfirmGoodsListener;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 订单详情：one goods order of the buyer ("order_id" extra, a String from a push or an int from
 * the goods detail): its state, the delivery address, the goods and the shipping. A shipped
 * order can be confirmed as received.
 */
public class GoodsOrderDetailActivity extends DataBindingBaseActivity<ActivityOrderDetailsBinding>
        implements GoodsOperationModel.SendGoodsInfoListener, ConfirmGoodsListener {

    /** order_status: 1 paid, waiting for shipping; 2 shipped; 3 received. */
    private static final int STATUS_SHIPPED = 2;

    private GoodsOperationModel operationModel;
    /**
     * Never null after onCreate: it is the empty string when no id was passed.
     */
    private String orderId;
    private TextView statusText;
    private TextView receiverText;
    private TextView addressText;
    private ImageView coverImage;
    private TextView titleText;
    private TextView priceText;
    private TextView logisticsText;
    private TextView confirmText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        // get() accepts either extra type; String.valueOf turns an int 57 into "57" and leaves a
        // String unchanged.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("order_id");
        orderId = id == null ? "" : String.valueOf(id);
        // With attachToRoot true, inflate returns the binding's root rather than the new layout,
        // and the lookups below search inside it.
        View content = getLayoutInflater().inflate(R.layout.activity_order_details_content,
                (ViewGroup) binding.getRoot(), true);
        statusText = (TextView) content.findViewById(R.id.tv_order_status);
        receiverText = (TextView) content.findViewById(R.id.tv_order_receiver);
        addressText = (TextView) content.findViewById(R.id.tv_order_address);
        coverImage = (ImageView) content.findViewById(R.id.iv_order_cover);
        titleText = (TextView) content.findViewById(R.id.tv_order_title);
        priceText = (TextView) content.findViewById(R.id.tv_order_price);
        logisticsText = (TextView) content.findViewById(R.id.tv_order_logistics);
        confirmText = (TextView) content.findViewById(R.id.tv_order_confirm);
        confirmText.setOnClickListener(this);
        operationModel = new GoodsOperationModel();
        loadOrder();
    }

    private void loadOrder() {
        showWaitDialog();
        operationModel.loadSendGoodsMessage(orderId, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_order_confirm) {
            showWaitDialog();
            operationModel.confirmGoods(orderId, this);
        }
    }

    @Override
    public void sendGoodsInfoSuccess(SendGoodsInfo info) {
        hideWaitDialog();
        SendGoodsInfo.DataBean order = info.getData();
        // Without data the dialog is closed but the views keep their previous content.
        if (order == null) {
            return;
        }
        int status = order.getOrder_status();
        // Codes 1, 2 and 3 map to waiting for shipment, shipped and finished; any other value,
        // such as 0, shows 待付款.
        statusText.setText(status == 1 ? "待发货" : status == STATUS_SHIPPED ? "已发货" : status == 3 ? "已完成" : "待付款");
        receiverText.setText(order.getReceiver_name() + "  " + order.getTelephone());
        addressText.setText(order.getArea() + order.getLocation());
        titleText.setText(order.getTitle());
        priceText.setText("¥" + order.getSale_price());
        String cover = order.getCover_img();
        if (!StringUtils2.isEmpty(cover)) {
            // Relative cover paths are prefixed with the API base URL and absolute ones are used
            // as given; an empty cover leaves the image untouched.
            ImageLoader.loadWithDefaultPlaceholder(this, StringUtils2.isRelativePath(cover) ? ApiEndpoints.baseUrl + cover : cover, coverImage);
        }
        if (StringUtils2.isEmpty(order.getLogist_no())) {
            logisticsText.setText("暂无物流信息");
        } else {
            logisticsText.setText(order.getLogist_name() + "  " + order.getLogist_no());
        }
        // Only a shipped order (status 2) shows the confirm button; after a confirmation, the
        // reload hides it again once the status has changed.
        confirmText.setVisibility(status == STATUS_SHIPPED ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendGoodsInfoFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "获取信息失败,请检查网络!");
    }

    @Override
    public void confirmGoodsSuccess() {
        hideWaitDialog();
        ToastUtil.show(this, "确认收货成功");
        // Reloading takes the new status from the server instead of changing the views locally.
        loadOrder();
    }

    @Override
    public void confirmGoodsFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "确认收货失败，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }
}
