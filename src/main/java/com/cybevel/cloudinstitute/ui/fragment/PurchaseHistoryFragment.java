/*
 * Shows the user's order records as a pull-to-refresh list. The base class requests getUrl() with
 * the type and uid from getParams() and passes the response text to parseResponse, which decodes
 * it with Gson into a PurchaseHistoryBean. checkResponse turns that bean into two flags, and
 * parseList pulls the order rows out of it for the OrderPageAdapter. The list reloads when an
 * AnyEventType arrives on the EventBus or an "UPDATA_FAVORITE_EX" broadcast is received. Both
 * hooks are attached in onViewCreated and removed in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.adapter.OrderPageAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.data.OrderPage;
import com.cybevel.cloudinstitute.data.OrderPageBean;
import com.cybevel.cloudinstitute.data.PurchaseHistoryBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonProvider;

import java.util.HashMap;
import java.util.List;

public class PurchaseHistoryFragment extends PullToRefreshListFragment {
    /**
     * Passed unchanged into the OrderPageAdapter; nothing in this class moves it off 1.
     */
    private int pageNum2 = 1;

    @Override
    protected boolean getStartPageEnabled() {
        return true;
    }

    @Override
    public List parseList(Object data) {
        return getOrderPageList((PurchaseHistoryBean) data);
    }

    @Override
    public Object parseResponse(String response) {
        return parseHistoryBean(response);
    }

    @Override
    public boolean[] checkResponse(Object data) {
        return getStateFlags((PurchaseHistoryBean) data);
    }

    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter("UPDATA_FAVORITE_EX");
        // The receiver is registered on the host activity, so unregisterRefreshReceiver has to
        // reach that same activity through getActivity().
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = BaseApplication.getInstance().getApplicationContext();
        registerEventBus();
        registerRefreshReceiver();
        setAdapter(new OrderPageAdapter(context, getDataList(), R.layout.view_home_menu43, pageNum2));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onViewCreated ran, because unregisterReceiver throws IllegalArgumentException
        // for a receiver that was never registered.
        unregisterRefreshReceiver();
        unregisterEventBus();
    }

    public void onEventMainThread(AnyEventType event) {
        // Any non-null event of this type triggers a reload, whatever it carries.
        if (event != null) {
            reload(false);
        }
    }

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action, and the check compares it again
            // before reloading.
            if (intent.getAction().equals("UPDATA_FAVORITE_EX")){
                reload(false);
            }
        }
    };

    @Override
    public String getUrl() {
        String url = ApiEndpoints.baseUrl + ApiEndpoints.userOrder3;
        return url;
    }

    /**
     * Returns the bean's own list instance, or null when the bean, its order page or the page's
     * list is null. For example, a bean whose getOrderPage() is null yields null, not an empty
     * list.
     */
    public List<OrderPageBean> getOrderPageList(PurchaseHistoryBean bean) {
        if (bean == null) {
            return null;
        }
        OrderPage page = bean.getOrderPage();
        if (page != null) {
            List<OrderPageBean> list = page.getList();
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    public PurchaseHistoryBean parseHistoryBean(String response) {
        Gson gson = GsonProvider.getGson();
        PurchaseHistoryBean bean = gson.fromJson(response,PurchaseHistoryBean.class);
        return bean;
    }
    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("type", String.valueOf(1));
        params.put("uid", String.valueOf(userId));
        return params;
    }

    /**
     * Element 0 is true only for a non-null bean whose code is 1 or 20002. Element 1 is true when
     * the bean or its order page is null. For example, code 20002 with no order page gives {true,
     * true}, and code 0 with a page gives {false, false}.
     */
    public boolean[] getStateFlags(PurchaseHistoryBean bean) {
        boolean b1 = (bean != null && (bean.getCode() == 1 || bean.getCode() == 20002));
        return new boolean[]{b1, bean == null || bean.getOrderPage() == null};
    }

    @Override
    public String getEmptyText() {
        return "您还没有消费记录";
    }
}
