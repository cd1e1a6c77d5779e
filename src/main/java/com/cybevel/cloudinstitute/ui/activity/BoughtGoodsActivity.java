package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.event.SoldGoodsStatusRefresh;

/**
 * 买到的商品
 */
public class BoughtGoodsActivity extends SoldGoodsActivity {

    @Override
    public String getUrl() {
        return ApiEndpoints.buyedGoodsList;
    }

    @Override
    protected void initAdapter() {
        // super must run first, because it creates the adapter before its type is set to 2.
        super.initAdapter();
        adapter.setType(2);
    }

    public void onEventMainThread(SoldGoodsStatusRefresh event) {
        if (event != null) {
            refreshDelayed();
        }
    }

    @Override
    protected String getTitleText() {
        return "买到的资料";
    }
}
