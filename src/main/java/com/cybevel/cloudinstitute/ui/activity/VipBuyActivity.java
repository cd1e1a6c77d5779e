package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * The VIP package page (groupbuying/vip_introduce) in the web view; buying goes through the
 * page's pay bridge of CommonWebViewActivity.
 */
public class VipBuyActivity extends CommonWebViewActivity {

    /**
     * From a home banner whose link is a vip_introduce page with a positive vid.
     */
    public static void start(Context context, int vid, String url) {
        start(context, false, vid, url);
    }

    /**
     * From a purchase record: isBuy tells the order is already paid.
     */
    public static void start(Context context, boolean isBuy, int groupBuyingId, String url) {
        Intent intent = new Intent(context, VipBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("titleName", "");
        bundle.putString("url", buildUrl(groupBuyingId, url));
        bundle.putString("mobpathagent_name", "");
        bundle.putInt("groupBuyingId", groupBuyingId);
        bundle.putBoolean("isBuy", isBuy);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * From a timeline share card of type 17.
     */
    public static void launch(Context context, int keyId, String url) {
        start(context, false, keyId, url);
    }

    /**
     * The given link, or the VIP intro page of the package when the link is empty.
     */
    private static String buildUrl(int groupBuyingId, String url) {
        if (!StringUtils2.isEmpty(url)) {
            return url;
        }
        BaseApplication application = BaseApplication.getInstance();
        return ApiEndpoints.baseUrl + ApiEndpoints.groupBuyingVipIntroduce + "?vid=" + groupBuyingId
                + "&uid=" + application.getUserId() + "&category_id=" + application.getSecondCategoryId();
    }
}
