/*
 * Screen for adding a new user address or, in edit mode, changing or deleting an existing one.
 * onCreate reads the intent extras and parses the province/city/region tree from the address.json
 * asset into addressList. In edit mode it then fetches the stored address, fills the views, and
 * maps its names back to tree indexes so the area picker can open on them. Four text watchers fade
 * the o view between 0.6 and 1.0 alpha as the inputs fill. On the finish click the inputs are read
 * and validated, then either updated through ManageAddressModel or posted as new through
 * JsonRequestSender; success either posts an UpdateAddressEvent or returns result code 102, and
 * then finishes.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.AddressEditBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.network.JsonRequestSender;
import com.cybevel.cloudinstitute.data.AddressBean;
import com.cybevel.cloudinstitute.data.UserAddressBean;
import com.cybevel.cloudinstitute.event.UpdateAddressEvent;
import com.cybevel.cloudinstitute.model.ManageAddressModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsDefaultTracker;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.AreaAddressPicker;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.DeleteAddressDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * binding, activity and getTitleBar are inherited from DataBindingBaseActivity; getLayoutId tells
 * that base class which layout to inflate.
 */
public class ModifyAddressNewActivity extends DataBindingBaseActivity<AddressEditBinding> {

    /**
     * Three-level tree parsed once in onCreate; every int[] selection below holds indexes into it,
     * level by level.
     */
    private List<AddressBean> addressList;
    /**
     * Indexes matched from the stored address in edit mode; a level whose name is not found keeps
     * the default 0, e.g. a province found at 5 with no city match gives {5,0,0}.
     */
    private int[] savedSelection;
    /**
     * Last indexes chosen in the picker; null until the user first confirms a pick.
     */
    private int[] pickerSelection;
    /**
     * Falls back to 0 when the intent carries no "address_id".
     */
    private int addressId;
    private UserAddressBean.UserAddress userAddress;
    public boolean editMode = false;
    /**
     * Read from the "type" extra; when true a newly added address is handed back through setResult
     * instead of being broadcast.
     */
    private boolean returnResult = false;
    private TitleBar titleBar;
    private AreaAddressPicker addressPicker;
    private ManageAddressModel addressModel;
    /**
     * Stays true until the first pick, so the picker opens on savedSelection only until the user
     * has chosen something.
     */
    private boolean shouldRestoreSelection = true;
    /**
     * Values sent on save: receiver, telephone and location come from readInputs at click time;
     * province, city and region come from fillAddressFields or the picker callback.
     */
    private String receiver, telephone, province, city, region, location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        addressId = getIntent().getIntExtra("address_id", 0);
        editMode = getIntent().getBooleanExtra("isEdit", false);
        returnResult = getIntent().getBooleanExtra("type", false);
        titleBar = getTitleBar();
        // Edit mode makes the third title bar slot visible and uses it as a delete button.
        if (editMode) {
            setTitle("");
            titleBar.setVisibility(android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.GONE);
            titleBar.setRight("");
            titleBar.setRightColor(R.color.address_delete);
            // The right button only opens a confirm dialog; the delete request runs from the
            // dialog's right listener.
            titleBar.setOnRightButtonListener(() -> {

                DeleteAddressDialog deleteAddressDialog = new DeleteAddressDialog(activity);
                deleteAddressDialog.setRightListener(() -> {
                    // userAddress is set only once the loadUserAddress response arrives, so
                    // confirming before that sends nothing.
                    if (userAddress != null) {
                        addressModel.delAddress(userAddress.getId(), new ManageAddressModel.DelUserAddressCallBack() {
                            @Override
                            public void delUserAddressSucced(Base base) {
                                // Listeners are told to refresh before the dialog closes and the
                                // screen finishes.
                                EventBus.getDefault().post(new UpdateAddressEvent());
                                deleteAddressDialog.dismiss();
                                finish();

                            }

                            @Override
                            public void delUserAddressFaild(Base base) {

                            }
                        });
                    }
                });
                deleteAddressDialog.show();

            });
        } else {
            titleBar.setVisibility(android.view.View.VISIBLE, android.view.View.VISIBLE, android.view.View.GONE, android.view.View.GONE);
            setTitle(""); // 正常头部
        }

        // The tree must be parsed here because fillAddressFields and the picker callback both
        // index into addressList.
        Gson gson = new Gson();
        addressList = gson.fromJson(readAddressJson(),
                new TypeToken<List<AddressBean>>() {
                }.getType());
        addressModel = new ManageAddressModel();

        // Watchers are attached before the load request, so text filled from the response also
        // updates the o view's alpha.
        bindTextWatchers();
        if (editMode) {
            loadUserAddress();
        }


    }


    /**
     * The soft keyboard is hidden before teardown so it does not stay up after the screen closes.
     */
    @Override
    protected void onDestroy() {
        // 销毁时隐藏键盘
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    /**
     * Sends uid and address_id by POST to addrItem; fields are filled only for a non-null response
     * with code 1, and network errors are ignored.
     */
    private void loadUserAddress() {

        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("address_id", String.valueOf(addressId));
        @SuppressWarnings("rawtypes")
        GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, ApiEndpoints.addrItem, UserAddressBean.class,
                params,
                new Response.Listener<UserAddressBean>() {
                    @Override
                    public void onResponse(UserAddressBean bean) {
                        if (bean != null) {
                            if (bean.getCode() == 1) {
                                fillAddressFields(bean);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        requestQueue.add(gsonRequest);
    }


    /**
     * 填充地址信息
     *
     * @param bean 用户地址bean
     */
    protected void fillAddressFields(UserAddressBean bean) {
        userAddress = bean.getUserAddress();
        if (userAddress != null) {
            binding.d.setText(userAddress.getReceiver());
            binding.f.setText(userAddress.getTelephone());
            // The three names are joined with no separator, unlike the two-level picker text,
            // which uses "-".
            binding.c.setText(userAddress.getProvince() + userAddress.getCity() + userAddress.getRegion());
            province = userAddress.getProvince();
            city = userAddress.getCity();
            region = userAddress.getRegion();
            // Nested search walks province, then that province's cities, then that city's regions,
            // e.g. province at 3, city at 2, region at 7 gives {3,2,7}; the loops do not break, so
            // with duplicate labels the last match wins.
            savedSelection = new int[3];
            if (!StringUtils2.isEmpty(province)) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getLabel().equals(province)) {
                        savedSelection[0] = i;
                        for (int j = 0; j < addressList.get(i).getChildren().size(); j++) {
                            if (addressList.get(i).getChildren().get(j).getLabel().equals(city)) {
                                savedSelection[1] = j;
                                for (int k = 0; k < addressList.get(i).getChildren().get(j).getChildren().size(); k++) {
                                    if (addressList.get(i).getChildren().get(j).getChildren().get(k).getLabel().equals(region)) {
                                        savedSelection[2] = k;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            binding.e.setText(userAddress.getLocation());

        }
    }

    /**
     * 绑定输入框监听器
     */
    private void bindTextWatchers() {
        // o starts dimmed; it reaches full alpha only when f, e, d and c are all non-empty.
        binding.o.setAlpha(0.6f);
        binding.f.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks all four views, not just its own, so the alpha is right
                // whatever order they are filled or cleared in.
                if (binding.f.getText().toString().length() > 0 &&
                        binding.e.getText().toString().length() > 0
                        && binding.d.getText().toString().length() > 0
                        && binding.c.getText().length() > 0) {
                    binding.o.setAlpha(1.0f);
                } else {
                    binding.o.setAlpha(0.6f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.e.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (binding.f.getText().toString().length() > 0 &&
                        binding.e.getText().toString().length() > 0
                        && binding.d.getText().toString().length() > 0
                        && binding.c.getText().length() > 0) {
                    binding.o.setAlpha(1.0f);
                } else {
                    binding.o.setAlpha(0.6f);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.d.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (binding.f.getText().toString().length() > 0 &&
                        binding.e.getText().toString().length() > 0
                        && binding.d.getText().toString().length() > 0
                        && binding.c.getText().length() > 0) {
                    binding.o.setAlpha(1.0f);
                } else {
                    binding.o.setAlpha(0.6f);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // c is filled in code by fillAddressFields and the picker, and this watcher applies the
        // same four-view check to it.
        binding.c.addTextChangedListener(new AddressTextWatcher());
        // Both clicks go to onClick, which dispatches on the view id.
        binding.k.setOnClickListener(this);
        binding.o.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFinish:
                // Must run before validateInputs, which checks the fields set here; province and
                // city are not read from views but kept from the load or the picker.
                readInputs();
                if (!"".equals("")) {
                    AnalyticsDefaultTracker.onEvent("kb_personaldata_address_save_click");
                } else {
                    AnalyticsDefaultTracker.onEvent("xiaoxi_personaldata_address_save_click");

                }
                // Nothing is sent unless every check passes; editMode then chooses update over
                // create.
                if (validateInputs()) {
                    if (editMode) {
                        updateAddress();
                    } else {
                        submitNewAddress();
                    }
                }
                break;
            case R.id.ll_add:
                // Opens the cascading picker, which writes province, city and region back through
                // its callback.
                showAreaPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike submitNewAddress, the request carries address_id and no uid.
     */
    private void updateAddress() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("address_id", String.valueOf(addressId));
        params.put("receiver", receiver);
        params.put("telephone", telephone);
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("location", location);


        // Replaces the loaded address with the edited values, so the event posted on success
        // carries what was saved.
        userAddress = new UserAddressBean.UserAddress();
        userAddress.setId(addressId);
        userAddress.setCity(city);
        userAddress.setLocation(location);
        userAddress.setReceiver(receiver);
        userAddress.setTelephone(telephone);
        userAddress.setProvince(province);
        userAddress.setRegion(region);
        addressModel.updateAddress(params, new ManageAddressModel.UpdateUserAddressCallBack() {
            @Override
            public void updateSucced(Base base) {
                if (base != null) {

                    // Only code 1 confirms, broadcasts and finishes; any other code leaves the
                    // screen open with no message.
                    if (base.getCode() == 1) {
                        ToastUtil.showMessage(activity, "");
                        EventBus.getDefault().post(new UpdateAddressEvent(userAddress));
                        finish();
                    }
                }
            }

            @Override
            public void updateFaild(Base base) {
                ToastUtil.showMessage(activity, "");
            }
        });


    }

    /**
     * Values are trimmed, so input of only spaces counts as empty in validateInputs.
     */
    private void readInputs() {
        receiver = binding.d.getText().toString().trim();
        location = binding.e.getText().toString().trim();
        telephone = binding.f.getText().toString().trim();
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast; region is not checked,
     * so a two-level pick with an empty region still passes.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(receiver)) {
            ToastUtil.show(this, "请完善收货人信息");
            return false;
        }

        if (TextUtils.isEmpty(location)) {
            ToastUtil.show(this, "");
            return false;
        }

        if (TextUtils.isEmpty(province)) {
            ToastUtil.show(this, "");
            return false;
        }
        if (TextUtils.isEmpty(city)) {
            ToastUtil.show(this, "");
            return false;
        }

        if (TextUtils.isEmpty(telephone)) {
            ToastUtil.show(this, "请完善手机号信息");
            return false;
        }

        if (!telephone.matches("")) {
            ToastUtil.show(this, "请完善手机号信息");
            return false;
        }

        return true;
    }

    /**
     * Same address fields as updateAddress, but sent with uid to addAddress through
     * JsonRequestSender.
     */
    private void submitNewAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("receiver", receiver);
        params.put("telephone", telephone);
        params.put("province", province);
        params.put("city", city);
        params.put("region", region);
        params.put("location", location);

        userAddress = new UserAddressBean.UserAddress();
        userAddress.setCity(city);
        userAddress.setLocation(location);
        userAddress.setReceiver(receiver);
        userAddress.setTelephone(telephone);
        userAddress.setProvince(province);
        userAddress.setRegion(region);
        // 作为结果返回的地址数据
        final Intent intent = new Intent();
        intent.putExtra("UserAddress", userAddress);

        // The loading dialog is dismissed first in both the response and the error callback.
        final LoadingDialog loadingDialog = DialogFactory.createLoadingDialog(this, "");
        loadingDialog.show();
        JsonRequestSender sender = new JsonRequestSender();
        sender.sendRequest(ApiEndpoints.baseUrl + ApiEndpoints.addAddress, params);
        sender.setCallback(new JsonRequestSender.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.dismiss();
                String responseStr = response.toString();
                if (TextUtils.isEmpty(responseStr)) {
                    ToastUtil.showWarning(activity, "");
                    return;
                }
                try {
                    // The code field chooses the outcome: 1 succeeds, 0 does nothing, and 30001
                    // and any other code show a toast.
                    JSONObject json = new JSONObject(responseStr);
                    switch (json.getInt("code")) {
                        case 0:
                            break;
                        case 1:
                            ToastUtil.showMessage(activity, "");
                            // When the caller asked for a result, the new address goes back with
                            // code 102 in the "UserAddress" extra; otherwise onAddressSaved
                            // broadcasts and finishes.
                            if (returnResult) {
                                setResult(102, intent);
                                finish();
                            } else {
                                onAddressSaved();
                            }
                            break;
                        case 30001:
                            ToastUtil.showMessage(activity, "");
                            break;
                        default:
                            ToastUtil.showMessage(activity, "");
                            break;
                    }
                } catch (JSONException e) {
                    // A missing or non-integer code lands here and is only logged, leaving the
                    // screen open without a message.
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                ToastUtil.show(activity, "");
            }
        });
    }

    /**
     * 地址保存完成回调
     */
    protected void onAddressSaved() {
        // The event carries no address, unlike the update path, so listeners get only the signal
        // to refresh; subclasses may override this step.
        EventBus.getDefault().post(new UpdateAddressEvent());
        finish();
    }

    private void showAreaPicker() {
        // The picker and its callback are created on first open and reused, so later opens keep
        // the picker's own state.
        if (addressPicker == null) {
            addressPicker = new AreaAddressPicker(ModifyAddressNewActivity.this, R.style.quick_option_dialog, addressList);
            //设置监听
            addressPicker.setAreaPickerViewCallback(new AreaAddressPicker.AreaPickerViewCallback() {

                @Override
                public void handlerString(int[] select) {
                    // 保存当前选中项
                    pickerSelection = select;
                    shouldRestoreSelection = false;
                    // A three-index pick names all three levels, e.g. {2,4,1} takes
                    // addressList[2], its child 4 and that child's child 1; a shorter pick uses
                    // two levels, clears region and joins the text with "-".
                    if (select.length == 3) {
                        province = addressList.get(select[0]).getLabel();
                        city = addressList.get(select[0]).getChildren().get(select[1]).getLabel();
                        region = addressList.get(select[0]).getChildren().get(select[1]).getChildren().get(select[2]).getLabel();
                        binding.c.setText(
                                addressList.get(select[0]).getLabel()
                                        + addressList.get(select[0]).getChildren().get(select[1]).getLabel()
                                        + addressList.get(select[0]).getChildren().get(select[1]).getChildren().get(select[2]).getLabel());
                    } else {
                        province = addressList.get(select[0]).getLabel();
                        city = addressList.get(select[0]).getChildren().get(select[1]).getLabel();
                        region = "";
                        binding.c.setText(addressList.get(select[0]).getLabel() + "-"
                                + addressList.get(select[0]).getChildren().get(select[1]).getLabel());
                    }

                }
            });
        }

        // The last pick (null before any) is applied first; after show, the saved edit-mode
        // indexes override it at every level, but only while no pick has been made.
        addressPicker.setSelect(pickerSelection);
        addressPicker.show();
        if (savedSelection != null) {
            if (savedSelection.length > 0) {
                if (shouldRestoreSelection) {
                    addressPicker.setSelect(savedSelection);
                    addressPicker.setProvinceSelected(savedSelection[0]);
                    addressPicker.setCitySelected(savedSelection[1]);
                    addressPicker.setAreaSelected(savedSelection[2]);
                }

            }
        }
    }

    /***
     * 读取JSON格式的城市数据
     */
    private String readAddressJson() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("address.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return stringBuilder.toString();
    }

    /**
     * Same completeness check as the inline watchers, applied to changes in c.
     */
    private class AddressTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (binding.f.getText().toString().length() > 0 &&
                    binding.e.getText().toString().length() > 0
                    && binding.d.getText().toString().length() > 0
                    && binding.c.getText().length() > 0) {
                binding.o.setAlpha(1.0f);
            } else {
                binding.o.setAlpha(0.6f);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address_new;
    }
}
