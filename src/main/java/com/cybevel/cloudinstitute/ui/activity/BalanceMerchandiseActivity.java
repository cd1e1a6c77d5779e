/*
 * Shows a checkout page for one physical goods item and takes payment for it through Alipay or
 * WeChat. onCreate reads goods_id and asks BalanceMerchandiseModel for the confirm-order data. The
 * page stays in a loading state until getComfirmOrderSucced or getComfirmOrderFaild answers. The
 * returned GoodsConfirmOrder is kept in confirmOrder, and rendering, address updates and both
 * payment requests all read it. Alipay results come back through the payCallback field, while
 * WeChat success and address changes arrive as EventBus events, so the activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceMerchandiseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.GoodsConfirmOrder;
import com.cybevel.cloudinstitute.event.GoodsPaySuccedEvent;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.BalanceMerchandiseModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.wxapi.WXPayHelper;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.pay.alipay.AlipayCallback;
import com.cybevel.pay.alipay.AlipayPayHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 商品结算
 */
public class BalanceMerchandiseActivity extends DataBindingBaseActivity<ActivityBalanceMerchandiseBinding>
        implements RadioGroup.OnCheckedChangeListener, BalanceMerchandiseModel.GetComfirmOrderCallBack {
    /**
     * Read once from the launching Intent and passed to the confirm-order call; both payment
     * requests also send it as goods_id.
     */
    private String goodsId;
    /**
     * Set by getComfirmOrderSucced for every response, whatever its code. The payment methods and
     * both event handlers dereference it, so they depend on a confirm-order response having
     * arrived first.
     */
    private GoodsConfirmOrder confirmOrder;
    private BalanceMerchandiseModel balanceModel;

    /**
     * Updated by onCheckedChanged, and -1 means nothing is picked yet. onClick chooses the payment
     * route from the radio buttons themselves, not from this value.
     */
    private int payType = -1;//支付方式 0 支付宝 1 微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any request is made, so the GoodsPaySuccedEvent and
        // UpdateAddressEvent handlers below can already receive posts.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initModel();
        // readIntentExtras and initModel must run before this call, because initViews immediately
        // calls balanceModel.comfirmOrder with goodsId.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling into
        // this finished activity.
        EventBus.getDefault().unregister(this);
    }

    private void readIntentExtras() {
        goodsId = getIntent().getStringExtra("goods_id");
    }


    private void initViews() {
        setTitle("确认订单");
        // Starts in the loading state with the content and pay bar hidden; getComfirmOrderSucced
        // reveals them only for code 1.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.contentLayout.setVisibility(View.GONE);
        binding.bottomBar.setVisibility(View.GONE);

        balanceModel.comfirmOrder(goodsId, this);
    }


    private void initModel() {
        balanceModel = new BalanceMerchandiseModel();
    }

    private void showOrder(GoodsConfirmOrder comfirmOrder) {


        // The cover path from the response is joined onto ApiEndpoints.baseUrl to form the image
        // URL.
        ImageLoader.loadWithDefaultPlaceholder(this,
                ApiEndpoints.baseUrl + comfirmOrder.getGoods().getCover_img(),
                binding.goodsImage);
        binding.titleText.setText(comfirmOrder.getGoods().getTitle());
        binding.origPriceText.setText("￥" + String.valueOf(comfirmOrder.getGoods().getOrig_price()));
        // Paint.setFlags replaces the paint's whole flag set, so the original price is drawn with
        // strike-through as its only flag.
        binding.origPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.salePriceText.setText("￥" + comfirmOrder.getGoods().getSale_price());


        // The address and confirm listeners are attached here rather than in initViews, so these
        // views only react once an order with code 1 has been shown.
        binding.addressText.setOnClickListener(this);
        String address;
        // Without a saved address the text is not set here; onClick treats an empty address text
        // as no address.
        if (comfirmOrder.getUser_address() != null) {
            // Format: receiver, a space, telephone, a space, then province, city, region and
            // location run together with no separators.
            address = comfirmOrder.getUser_address().getReceiver() + " " + comfirmOrder.getUser_address().getTelephone()
                    + " " + comfirmOrder.getUser_address().getProvince() + comfirmOrder.getUser_address().getCity() +
                    comfirmOrder.getUser_address().getRegion() + comfirmOrder.getUser_address().getLocation();
            binding.addressText.setText(address);
        }


        binding.transportFeeText.setText("￥" + comfirmOrder.getGoods().getTransport_fee());
        // The parentheses make the sum happen before the ￥ prefix is concatenated. With numeric
        // prices of 99 and 10 the text reads ￥109 rather than ￥9910.
        binding.totalPriceText.setText("￥" + (comfirmOrder.getGoods().getSale_price() + comfirmOrder.getGoods().getTransport_fee()));
        binding.confirmButton.setOnClickListener(this);
        binding.payTypeGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void getComfirmOrderSucced(GoodsConfirmOrder data) {
        this.confirmOrder = data;

        // Code 1 shows the order and 20004 switches to the no-data view. Any other code leaves the
        // loading state as it is.
        if (data.getCode() == 1) {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);

            showOrder(data);
        }

        if (data.getCode() == 20004) {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            binding.contentLayout.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void getComfirmOrderFaild(GoodsConfirmOrder data) {
        // Only the empty layout changes here. The content and bottom bar stay hidden from
        // initViews, and confirmOrder keeps whatever it held.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_comfirm:
                // In this class the address text is set only when a user address exists. This
                // check therefore stands in front of the getUser_address() reads in both pay
                // methods.
                if (StringUtils2.isEmpty(binding.addressText.getText().toString())) {
                    ToastUtil.showWarning(activity, "请填写收货地址");
                    return;
                }
                // The route is decided by which radio is checked at click time. With neither
                // checked, a warning is shown and nothing is sent.
                if (binding.alipayRadio.isChecked()) {
                    payByAlipay();
                } else if (binding.wechatRadio.isChecked()) {
                    payByWechat();
                } else {
                    ToastUtil.showWarning(activity, "请选择支付方式");
                }
                break;
            case R.id.tv_address:
                // This screen picks up a changed address through the UpdateAddressEvent handler,
                // not through an activity result.
                Intent intent = new Intent(this, ManageAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 微信支付
     */
    private void payByWechat() {

        // The payload carries uid, goods id, receiver, phone, area as province+city+region, the
        // street location and, only when the user typed one, the note.
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();

        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("goods_id", String.valueOf(goodsId));
        httpParamsMap.put("receiver_name", confirmOrder.getUser_address().getReceiver());
        httpParamsMap.put("telephone", confirmOrder.getUser_address().getTelephone());
        httpParamsMap.put("area", confirmOrder.getUser_address().getProvince()+
                confirmOrder.getUser_address().getCity()+
                confirmOrder.getUser_address().getRegion());
        httpParamsMap.put("location", confirmOrder.getUser_address().getLocation());
        if (!StringUtils2.isEmpty(binding.noteEdit.getText().toString())){
            httpParamsMap.put("note", binding.noteEdit.getText().toString());
        }

        // Nothing about the outcome comes back here; this activity reacts to payment success in
        // the GoodsPaySuccedEvent handler.
        WXPayHelper.getInstance(this).getWxOrederToPay(httpParamsMap,
                ApiEndpoints.wxPayCommonPay);
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {

        // payCallback is a field initialised with the activity, so it already exists when the
        // helper is built.
        AlipayPayHelper payHelper = new AlipayPayHelper(this, payCallback);
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        // spbillCreateIp and the fixed payType "6" appear only in the Alipay payload; the
        // remaining keys match the WeChat request.
        String spbillCreateIp = NetworkUtil.getIpAddress(activity);// 请求ip
        httpParamsMap.put("uid", String.valueOf(uid));
        httpParamsMap.put("goods_id", String.valueOf(goodsId));
        httpParamsMap.put("spbillCreateIp", spbillCreateIp);
        httpParamsMap.put("payType", "6");
        httpParamsMap.put("receiver_name", confirmOrder.getUser_address().getReceiver());
        httpParamsMap.put("telephone", confirmOrder.getUser_address().getTelephone());
        httpParamsMap.put("area", confirmOrder.getUser_address().getProvince()+
                confirmOrder.getUser_address().getCity()+
                confirmOrder.getUser_address().getRegion());
        httpParamsMap.put("location", confirmOrder.getUser_address().getLocation());
        if (!StringUtils2.isEmpty(binding.noteEdit.getText().toString())){
            httpParamsMap.put("note", binding.noteEdit.getText().toString());
        }
        payHelper.pay(httpParamsMap, ApiEndpoints.alipayPayAlt);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Reads the group's current checked id, which equals checkedId here. Any id other than the
        // two radios leaves payType unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_alipay:
                payType = 0;
                break;
            case R.id.rb_wechat:
                payType = 1;
                break;
        }
    }


    /**
     * greenrobot EventBus delivers onEventMainThread methods on the UI thread, so views and
     * startActivity can be used directly. On success the page opens PaymentSuecssltActivity with
     * the goods bean and closes the checkout.
     */
    public void onEventMainThread(GoodsPaySuccedEvent event) {
        if (event != null) {
            ToastUtil.showSuccess(activity, "支付成功");
            Intent intent = new Intent(this, PaymentSuecssltActivity.class);
            intent.putExtra("goodsBean", confirmOrder.getGoods());
            startActivity(intent);
            finish();
        }
    }


    public void onEventMainThread(UpdateAddressEvent event) {
        if (event != null) {
            // The new address replaces the one in confirmOrder, so the next payment request sends
            // it. The text is rebuilt in the same format as showOrder.
            confirmOrder.setUser_address(event.getUserAddress());
            String address;
            address = confirmOrder.getUser_address().getReceiver() + " " + confirmOrder.getUser_address().getTelephone()
                    + " " + confirmOrder.getUser_address().getProvince() + confirmOrder.getUser_address().getCity() +
                    confirmOrder.getUser_address().getRegion() + confirmOrder.getUser_address().getLocation();
            binding.addressText.setText(address);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_merchandise;
    }

    /**
     * Refreshed from SharedPreferences by payCallback before each analytics call.
     */
    String orderId;
    AlipayCallback payCallback = new AlipayCallback() {
        @Override
        protected void onSuccess(String result) {

            // Reads the order id stored under "apliy_orderId", falling back to empty text, and
            // records it together with the goods-order table name.
            orderId = SpUtil.getString(BalanceMerchandiseActivity.this, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("tableName", "b_goods_order");
            map.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);

            // Success goes to the same result screen and finish as the WeChat event path.
            ToastUtil.showSuccess(activity, "支付成功");
            Intent intent = new Intent(BalanceMerchandiseActivity.this, PaymentSuecssltActivity.class);
            intent.putExtra("goodsBean", confirmOrder.getGoods());
            startActivity(intent);
            finish();
        }

        @Override
        protected void onFail(String errCode) {

            // Failure records the same analytics payload, shows an error toast and keeps the page
            // open so the user can try again.
            orderId = SpUtil.getString(BalanceMerchandiseActivity.this, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> map = new HashMap<>();
            map.put("tableName", "b_goods_order");
            map.put("orderId", orderId);
            AnalyticsTracker.recordEvent("xiaoxi_buy_alipay_fail", map);

            ToastUtil.showError(activity, "支付失败");
        }

        @Override
        protected void onChecking(String errCode) {
            // A pending result only shows a toast; the page stays open and nothing is navigated.
            ToastUtil.show("支付确认中");
        }
    };

}
