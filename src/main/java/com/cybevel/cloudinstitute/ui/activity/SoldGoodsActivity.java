/*
 * Lists the goods the current user has sold, fetched from the sale-goods endpoint with the user id
 * sent as "uid". The base pull-to-list activity makes the request and passes the body to
 * parseResponse, then the parsed object to checkResponse and parseList; parseGoods takes the inner
 * goods list out of the response. A SendGoodsEvent on the EventBus reloads the list. Registration
 * happens in onCreate and unregistration in onDestroy, so each instance registers once.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SoldGoodsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.SoldGoodsData;
import com.cybevel.cloudinstitute.event.SendGoodsEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SoldGoodsActivity extends BasePullToListViewActivity {
    protected SoldGoodsAdapter adapter;

    @Override
    public Object parseResponse(String response) {
        // Gson parses the body into SoldGoodsData, which is why parseList and checkResponse cast
        // their argument back to that type.
        return parseJson(response);
    }

    @Override
    public List parseList(Object data) {
        return parseGoods((SoldGoodsData) data);
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return checkResultCodes((SoldGoodsData) data);
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.saleGoodsList;
    }

    protected void initAdapter() {
        adapter = new SoldGoodsAdapter(this, getDataList(), R.layout.item_data_list);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerEventBus();
        initTitle();
        getWindow().setBackgroundDrawable(null);
        // The adapter must be built before setAdapter receives it.
        initAdapter();
        setAdapter(adapter);
        // The first page is loaded as soon as the list is set up.
        reload(false);
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(getTitleText());
        }
        UiUtils.applyDivider(getListView());
    }

    public List<SoldGoodsData.GoodsBean.ListBean> parseGoods(SoldGoodsData data) {
        // If either the goods wrapper or its list is missing, null is returned. Otherwise the list
        // is returned as parsed; Gson builds List fields as ArrayList, so the cast holds for
        // parsed data.
        SoldGoodsData.GoodsBean goodsBean = data.getGoods();
        if (goodsBean == null) {
            return null;
        }
        List<SoldGoodsData.GoodsBean.ListBean> listBeans = goodsBean.getList();
        if (listBeans == null) {
            return null;
        }
        return (ArrayList<SoldGoodsData.GoodsBean.ListBean>) listBeans;
    }

    public SoldGoodsData parseJson(String response) {
        return GsonProvider.getGson().fromJson(response, SoldGoodsData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap map = new HttpParamsMap();
        map.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return map;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public boolean[] checkResultCodes(SoldGoodsData data) {
        // Returns two flags: the first is true for code 1 or 20002 and the second is always false,
        // so a null response gives {false, false}.
        return new boolean[]{data != null && (data.getCode() == 1 || data.getCode() == 20002), false};
    }

    public void onEventMainThread(SendGoodsEvent event) {
        // A goods-sent event reloads the list from the first page so the sold items stay current.
        if (event != null) {
            reload(false);
        }
    }

    /**
     * The title is protected, so a subclass can change the title without touching the rest of the
     * setup.
     */
    protected String getTitleText() {
        return "卖出的资料";
    }

    @Override
    public String getEmptyMessage() {
        return "暂无卖出的商品";
    }
}
