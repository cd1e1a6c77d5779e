/*
 * Paged list of commission records built on BaseSmartRefreshActivity. This class supplies the URL,
 * the userId request parameter, Gson parsing and extraction of items from the response, and the
 * base class runs the loading into getDataList, the list that CommissionAdapter is given. onCreate
 * sets up the status bar, title and adapter, then starts the first load with reload(false).
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.earnings.CommissionAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.earnings.Commission;
import com.cybevel.cloudinstitute.data.earnings.CommissionListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommissionListActivity extends BaseSmartRefreshActivity<CommissionListData, Commission> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0，通过设置flag来设置状态栏文字黑色或者白色
            StatusBarUtils.setStatusBarDark(true, this);
        }
        setTitle("佣金明细");
        setAdapter(new CommissionAdapter(mContext, R.layout.item_share_order_layout, getDataList()));
        reload(false);
    }

    @Override
    public String getUrl() {
        return ApiUrls.shareOrderlistUrl;
    }

    @Override
    public List<Commission> parseList(CommissionListData commissionListData) {

        // Returns null, not an empty list, for a missing body, missing data or zero items, so the
        // base class gets the same value in all three cases.
        if (commissionListData == null) {
            return null;
        }
        CommissionListData.CommissionData commissionDatas = commissionListData.getData();
        if (commissionDatas == null) {
            return null;
        }
        ArrayList<Commission> items = commissionDatas.getItems();
        return items == null || items.size() <= 0 ? null : items;

    }

    @Override
    public CommissionListData parseResponse(String s) {
        return GsonProvider.getGson().fromJson(s, CommissionListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The numeric user id is sent as decimal text; for example 42 becomes "42".
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", userId);
        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(CommissionListData commissionListData) {
        // The first flag is true for code 1 and also for 20002, so 20002 is accepted as a valid
        // response. The second flag is always false here, whereas WithdrawActivity sets it when
        // data is null.
        return new boolean[]{commissionListData != null && (commissionListData.getCode() == 1 || commissionListData.getCode() == 20002), false};
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getStartPage() {
        // Paging starts at page 0.
        return 0;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }
}
