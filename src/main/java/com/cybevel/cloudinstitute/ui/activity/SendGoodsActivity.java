/*
 * Lets the seller ship one sold order. onCreate asks GoodsOperationModel for the order's title,
 * receiver and address, and this class handles that result as its SendGoodsInfoListener. The
 * courier label is filled from ChooseDeliveryActivity's result. Submitting sends the order id, the
 * tracking number and the label's text, with this class as SendGoodsListener. Each request shows
 * the wait dialog, and each callback hides it. On success a SendGoodsEvent is posted and the
 * screen closes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.data.SendGoodsInfo;
import com.cybevel.cloudinstitute.databinding.ActivitySendGoodsBinding;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.model.GoodsOperationModel;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 发货：the seller ships a sold order ("order_id" extra): the buyer and address of the order, the courier picked
 * from ChooseDeliveryActivity and the tracking number. Once shipped, SendGoodsEvent reloads the sold goods.
 */
public class SendGoodsActivity extends DataBindingBaseActivity<ActivitySendGoodsBinding>
        implements GoodsOperationModel.SendGoodsInfoListener, GoodsOperationModel.SendGoodsListener {

    /**
     * Request code that lets onActivityResult recognise the courier choice.
     */
    private static final int REQUEST_DELIVERY = 1;

    private GoodsOperationModel operationModel;
    private String orderId;
    private TextView titleText;
    private TextView receiverText;
    private TextView addressText;
    private TextView deliveryText;
    private EditText logistNoEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发货");
        // The same order id is used for loading the order and for shipping it.
        orderId = getIntent().getStringExtra("order_id");
        titleText = (TextView) findViewById(R.id.tv_send_title);
        receiverText = (TextView) findViewById(R.id.tv_send_receiver);
        addressText = (TextView) findViewById(R.id.tv_send_address);
        deliveryText = (TextView) findViewById(R.id.tv_send_delivery);
        logistNoEdit = (EditText) findViewById(R.id.et_send_logist_no);
        deliveryText.setOnClickListener(this);
        findViewById(R.id.tv_send_submit).setOnClickListener(this);
        operationModel = new GoodsOperationModel();
        showWaitDialog();
        // The dialog shown just above is hidden by sendGoodsInfoSuccess or sendGoodsInfoFailure.
        operationModel.loadSendGoodsMessage(orderId, this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_delivery) {
            // The chosen courier comes back through onActivityResult under this request code.
            startActivityForResult(new Intent(this, ChooseDeliveryActivity.class), REQUEST_DELIVERY);
        } else if (view.getId() == R.id.tv_send_submit) {
            showWaitDialog();
            // Posts the tracking number as typed and whatever text the courier label currently
            // holds. Neither field is checked here before posting.
            operationModel.sendGoods(orderId, logistNoEdit.getText().toString(), deliveryText.getText().toString(), this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the label unchanged.
        if (requestCode == REQUEST_DELIVERY && resultCode == RESULT_OK && data != null) {
            // Only the name of the chosen SearchBaseEntity is kept, and it is read back from the
            // label at submit time.
            SearchBaseEntity delivery = (SearchBaseEntity) data.getSerializableExtra("searchBaseReturn");
            deliveryText.setText(delivery.getName());
        }
    }

    @Override
    public void sendGoodsInfoSuccess(SendGoodsInfo info) {
        hideWaitDialog();
        SendGoodsInfo.DataBean order = info.getData();
        // When the reply carries no data, the fields stay blank; the dialog is already hidden.
        if (order == null) {
            return;
        }
        titleText.setText(order.getTitle());
        // The receiver's name and phone are separated by two spaces.
        receiverText.setText(order.getReceiver_name() + "  " + order.getTelephone());
        // Area and location are joined with no separator between them.
        addressText.setText(order.getArea() + order.getLocation());
    }

    @Override
    public void sendGoodsInfoFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "获取信息失败,请检查网络!");
    }

    @Override
    public void sendGoodsSuccess() {
        hideWaitDialog();
        ToastUtil.show(this, "发货成功");
        // Listeners to SendGoodsEvent are told before this screen closes.
        EventBus.getDefault().post(new SendGoodsEvent());
        finish();
    }

    @Override
    public void sendGoodsFailure() {
        hideWaitDialog();
        ToastUtil.show(this, "发货失败，请稍后重试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_goods;
    }
}
