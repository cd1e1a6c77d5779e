/*
 * Collects a shipping address for an order and submits it. On creation it reads the order id,
 * group name and type from the launching intent, binds the form views, then posts the user id to
 * fetch the latest saved address and prefill the form. Province, city and region are held in
 * fields that are set either by that prefill or by the city picker, while name, phone and detail
 * text are read from the inputs only when save is pressed. Saving runs readInputs, then
 * validateInput, then submitAddress, which posts everything with the order id and closes the page
 * when the server answers code 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.network.JsonRequestSender;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddress extends BaseActivity {

    private EditText consigneeInput;    //收件人输入框
    private EditText detailInput;    //详细地址输入框
    private EditText telInput;  //手机号码输入框
    private TextView addressText;
    private String consignee;   //收货人
    private String detailAddress;    //详细地址

    private String telephone;   //手机号码

    private LinearLayout addLayout;

    private String groupName;
    private String orderId;
    private String type;

    /**
     * Province, city and region are always set together, by fillAddress from the saved address or
     * by the picker's onSelected; validation checks only province, and submitAddress sends all
     * three.
     */
    private String province;
    private String city;
    private String region;

    private UserAddressBean.UserAddress userAddress;

    private String TAG = "SelectAddress";

    /**
     * Stays -1 until a saved address is loaded, then fillAddress copies that address's id here.
     */
    private int addressId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        readIntent();
        // The page closes only when all three extras are missing; finish only schedules the close,
        // so the setup calls below still run.
        if (StringUtils2.isEmpty(type) && StringUtils2.isEmpty(orderId) && StringUtils2.isEmpty(groupName)) {
            finish();
        }
        initViews();
        loadAddress();
    }

    /**
     * Order id and group name come from the extras bundle and are skipped when there is no bundle,
     * while type is read separately and stays null if absent; the String casts throw
     * ClassCastException if a non-string value sits under those keys.
     */
    private void readIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            orderId = (String) bundle.get("orderId");
            groupName = (String) bundle.get("group_name");
        }
        type = intent.getStringExtra("type");
    }

    /**
     * Umeng page tracking: the page name started here is the same one ended in onPause, so the
     * start and end of each visit pair up.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计页面进入
        MobclickAgent.onPageStart("填写收货地址");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计页面结束
        MobclickAgent.onPageEnd("填写收货地址");
        MobclickAgent.onPause(mContext);
    }

    /**
     * 获取最新地址
     */
    private void loadAddress() {
        //获取请求队列
        RequestQueue queue = BaseApplication.getRequestQueue();
        //设置请求的数据
        Map<String, String> map = new HashMap<>();
        // The server finds the saved address by the uid form field of this POST; the response is
        // read as a UserAddressBean.
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        //封装请求
        GsonRequest<UserAddressBean> request = new GsonRequest<UserAddressBean>(
                Request.Method.POST,
                ApiEndpoints.baseUrl + ApiEndpoints.myAddress,
                UserAddressBean.class,
                map,
                new Response.Listener<UserAddressBean>() {
                    @Override
                    public void onResponse(UserAddressBean response) {
                        if (response.getCode() == 1 && response != null) {
                            // Only code 1 prefills the form; other codes and network errors leave
                            // the inputs as they are and show no message.
                            fillAddress(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(request);
    }

    /**
     * Does nothing when the bean holds no address. Otherwise it fills the inputs and the region
     * text, which joins the three parts with no separator (province "A", city "B", region "C"
     * shows "ABC"), and copies the parts into fields so save passes the region check without
     * reopening the picker.
     */
    protected void fillAddress(UserAddressBean addr) {
        userAddress = addr.getUserAddress();
        if (userAddress != null) {
            consigneeInput.setText(userAddress.getReceiver());
            telInput.setText(userAddress.getTelephone());
            addressText.setText(userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion());
            province = userAddress.getProvince();
            city = userAddress.getCity();
            region = userAddress.getRegion();
            detailInput.setText(userAddress.getLocation());
            addressId = userAddress.getId();
        }
    }

    /**
     * Must run before loadAddress, because fillAddress writes into these views; the back button,
     * save button and region row all send their clicks to onClick.
     */
    private void initViews() {
        ImageView backButton = (ImageView) findViewById(R.id.login1_back);
        TextView saveButton = (TextView) findViewById(R.id.iv_singup);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        addLayout = (LinearLayout) findViewById(R.id.ll_add);
        addLayout.setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.et_add);
        consigneeInput = (EditText) findViewById(R.id.et_consignee);
        detailInput = (EditText) findViewById(R.id.et_detail_add);
        telInput = (EditText) findViewById(R.id.et_tel);
    }

    @Override
    public void onClick(View v) {
        // Save reads the inputs first so validation and submission see the current text, and
        // submits only when validateInput returns true.
        switch (v.getId()) {
            //返回按钮
            case R.id.login1_back:
                finish();
                break;
            case R.id.ll_add:
                //地址(省、市、区)
                showCityPicker();
                break;
            case R.id.iv_singup:
                //保存按钮，用设置地址的接口
                readInputs();
                if (validateInput()) {
                    submitAddress();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each value is trimmed, so an input of only spaces becomes empty and fails the emptiness
     * checks in validateInput.
     */
    private void readInputs() {
        //读取输入框里的数据
        consignee = consigneeInput.getText().toString().trim();
        detailAddress = detailInput.getText().toString().trim();
        telephone = telInput.getText().toString().trim();
        addressText.getText().toString().trim();
    }

    /**
     * The checks run in order (consignee, detail address, phone, region) and the first failure
     * shows its toast and returns false, so only one message appears per tap. Checking province
     * alone is enough for the region because every path that sets it also sets city and region.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(consignee)) {
            ToastUtil.showToast(this, "收货人不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast(this, "详细地址不能为空!");
            return false;
        }
        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.showToast(this, "手机号码不能为空!");
            return false;
        }
        if (!telephone.matches("")) {
            ToastUtil.showToast(this, "请填写正确的手机号码!");
            return false;
        }
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showToast(this, "请选择所在地区!");
            return false;
        }
        return true;
    }

    private void submitAddress() {
        Map<String, String> data = new HashMap<>();
        // orderId comes from the launching intent and is null when the page was opened with only
        // the type or group name.
        data.put("orderId", orderId);
        data.put("receiver", consignee);
        data.put("telephone", telephone);
        data.put("province", province);
        data.put("city", city);
        data.put("region", region);
        data.put("location", detailAddress);

        LogUtils.logVerbose(TAG, data.toString());

        // The dialog is final so both callbacks can reach it; each path through onResponse and
        // onErrorResponse dismisses it first.
        final LoadingDialog loadingDialog = DialogFactory.createLoadingDialog(this, "");
        loadingDialog.show();
        JsonRequestSender sender = new JsonRequestSender();
        sender.sendRequest(ApiEndpoints.baseUrl + ApiEndpoints.wxPayVipAddr, data);
        sender.setCallback(new JsonRequestSender.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.dismiss();
                String jsonString = response.toString();
                if (TextUtils.isEmpty(jsonString)) {
                    ToastUtil.showErrorToast(mContext, "");
                } else {
                    try {
                        JSONObject addrJson = new JSONObject(jsonString);
                        // Code 1 shows a toast and closes the page; code 0 does nothing and leaves
                        // the form open; 30001 and any other code show a toast and keep the form
                        // open so the user can try again.
                        int result = addrJson.getInt("code");
                        switch (result) {
                            case 1:
                                ToastUtil.showResultToast(mContext, "");
                                closePage();
                                break;
                            case 0:
                                break;
                            case 30001:
                                ToastUtil.showResultToast(mContext, "");
                                break;
                            default:
                                ToastUtil.showResultToast(mContext, "");
                                break;
                        }
                    } catch (JSONException e) {
                        // A body without an integer code field lands here; the dialog is already
                        // dismissed and the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                ToastUtil.showToast(mContext, "");
            }
        });
    }

    /**
     * Being protected, it can be overridden to change what follows a successful save; here it only
     * finishes.
     */
    protected void closePage() {
        finish();
    }

    private void showCityPicker() {
        // The province wheel wraps around while the city and district wheels stop at their ends;
        // five rows are visible and the item padding is 5.0F passed through DensityUtil.dip2px.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(16)
                .title("")
                .backgroundPop(0xA0000000)
                .titleBackgroundColor("")
                .confirTextColor("")
                .cancelTextColor("")
                .textColor(Color.parseColor(""))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(5)
                .itemPadding(DensityUtil.dip2px(5.0F))
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(String... selectCityCode) {
                // The picker's values are taken as province, city and district in positions 0, 1
                // and 2; cancelling leaves the previous choice and text untouched.
                province = selectCityCode[0];
                city = selectCityCode[1];
                region = selectCityCode[2];
                addressText.setText(selectCityCode[0] + selectCityCode[1] + selectCityCode[2]);
            }
        });
    }
}
