/*
 * Lists the goods the user has bought in a pull-to-refresh list, loaded from
 * ApiEndpoints.buyedGoodsList with the user id sent as "uid". Responses are decoded as
 * SoldGoodsData, where codes 1 or 20002 count as success and the goods page's list supplies the
 * rows. onCreate creates the SoldGoodsAdapter in type 2 before attaching it and loading. While
 * registered on EventBus, a SoldGoodsStatusRefresh event reloads the list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 买到的商品列表
 *
 */
public class BoughtGoodsListActivity extends
        BasePullToListViewActivity {
    // adapter
	private SoldGoodsAdapter soldGoodsAdapter;

    /**
     * Responses are decoded as SoldGoodsData. parseList and checkResponse cast to that type.
     */
    @Override
    public Object parseResponse(String result) {
        return parseSoldGoods(result);
    }

    @Override
    public List parseList(Object dataBean) {
        return getGoodsList((SoldGoodsData) dataBean);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkSoldGoodsResult((SoldGoodsData) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("买到的资料");
        // Creates soldGoodsAdapter; it must run before setAdapter, or setAdapter would receive
        // null.
        updateRefreshTime();
        setAdapter(soldGoodsAdapter);
        reload(false);
        // Registration happens after the first reload call, so refresh events are handled only
        // from here until onDestroy.
        registerEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getEmptyMessage() {
        return "暂无买到的商品";
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.buyedGoodsList;
    }

    public SoldGoodsData parseSoldGoods(String result) {
        return GsonProvider.getGson().fromJson(result, SoldGoodsData.class);
    }

    /**
     * Returns null when the goods bean or its list is absent, and an empty list is returned
     * unchanged.
     */
    public List<SoldGoodsData.GoodsBean.ListBean> getGoodsList(SoldGoodsData soldGoodsData) {
        SoldGoodsData.GoodsBean goodsBean = soldGoodsData.getGoods();
        if (goodsBean == null) {
            return null;
        }
        ArrayList<SoldGoodsData.GoodsBean.ListBean> goodsList = (ArrayList<SoldGoodsData.GoodsBean.ListBean>)
                goodsBean.getList();
        if (goodsList == null) {
            return null;
        }
        return goodsList;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return httpParamsMap;
    }

    /**
     * Index 0 flags success. Code 1 gives {true,false}, and a null bean gives {false,false}; index
     * 1 is never set.
     */
    public boolean[] checkSoldGoodsResult(SoldGoodsData soldGoodsData) {
        boolean result[] = new boolean[2];
        result[0] = false;
        result[1] = false;
        if (soldGoodsData != null && (soldGoodsData.getCode() == 1 || soldGoodsData
                .getCode() == 20002)) {
            result[0] = true;
        }
        return result;
    }

    protected void updateRefreshTime() {
        // 设置适配器
        soldGoodsAdapter = new SoldGoodsAdapter(mContext, getDataList(),
                R.layout.item_data_list);
        // Type 2 is set before the adapter is attached in onCreate.
        soldGoodsAdapter.setType(2);
    }

    public void onEventMainThread(SoldGoodsStatusRefresh event) {
        if (event != null) {
            // A status change on bought goods reloads the list with reload(false).
            reload(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

}
