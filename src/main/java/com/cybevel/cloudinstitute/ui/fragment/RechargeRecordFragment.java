/*
 * Shows the user's recharge records as a paged list of 20 fetched from ApiUrls.userRechargeUrl.
 * parseResponse turns the body into RechargeData, which checkResponse and parseList cast and read.
 * Tapping a row passes its bill id to BillModel.getBillDataByOrder, and the bill data it returns
 * is shown in a BillDetailDialog. A RefreshRechargeEvent refreshes the list while the fragment is
 * subscribed, from onViewCreated until onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.RechargeAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.RechargeData;
import com.cybevel.cloudinstitute.event.RefreshRechargeEvent;
import com.cybevel.cloudinstitute.model.bill.BillModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.bill.BillDetailDialog;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 充值记录页面的Fragment
 */
public class RechargeRecordFragment extends BaseListFragment {
    /**
     * Created in onViewCreated before the row click listener that uses it is set, so it exists by
     * the time a row can be tapped.
     */
    private BillModel billModel;

    // Not the list's layout (BaseListFragment inflates getLayoutId()): a value nothing reads.
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public List<RechargeData.Recharge> parseList(Object response) {
        return getRechargeItems((RechargeData) response);
    }

    @Override
    public Object parseResponse(String content) {
        return parseRechargeData(content);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return getRechargePageState((RechargeData) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        billModel = new BillModel();
        //每页的数量
        setPageSize(20);
        RechargeAdapter rechargeAdapter = new RechargeAdapter(context, R.layout.item_recharge_layout, getDataList());
        // The numeric bill id is turned into a string order key, and the fetched bill data opens a
        // detail dialog.
        rechargeAdapter.setClickListener(billId -> {
            billModel.getBillDataByOrder(String.valueOf(billId), true, billData -> {
                new BillDetailDialog(context, billData).show();
            });
        });
        setAdapter(rechargeAdapter);
        //加载数据
        refresh(false);
    }

    private void registerEventBus() {
        // The isRegistered check means a second onViewCreated does not register twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        // Skipped when not registered, for example when the fragment is destroyed before its view
        // was ever created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Every non-null RefreshRechargeEvent refreshes the list.
     */
    public void onEventMainThread(RefreshRechargeEvent event) {
        if (null != event) {
            refresh(false);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.userRechargeUrl;
    }

    /**
     * 解析返回的充值记录列表数据
     */
    public List<RechargeData.Recharge> getRechargeItems(RechargeData rechargeData) {
        // Yields null at whichever level is missing: the response, its data, or the item list.
        if (rechargeData == null)
            return null;
        RechargeData.RechargeListBean rechargeList = rechargeData.getData();
        if (rechargeList == null)
            return null;
        List<RechargeData.Recharge> items = rechargeList.getItems();
        if (items == null) {
            return null;
        } else {
            return items;
        }
    }

    /**
     * JSON解析
     */
    public RechargeData parseRechargeData(String content) {
        Gson gson = GsonProvider.getGson();
        RechargeData rechargeData = gson.fromJson(content, RechargeData.class);
        return rechargeData;
    }

    /**
     * 获取请求参数
     */
    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        // This endpoint takes the user id under "userId", and the page size is kept equal to
        // setPageSize(20).
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    /**
     * 返回请求成功是否成功
     */
    public boolean[] getRechargePageState(RechargeData response) {
        // Success means code 1 or 20002; the second flag is true when data is missing. A null
        // response gives {false, true}, and code 1 with data gives {true, false}.
        return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response == null || response.getData() == null};
    }

    @Override
    public String getEmptyText() {
        return "您还没充值记录";
    }

}
