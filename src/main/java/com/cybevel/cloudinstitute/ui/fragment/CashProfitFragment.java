/*
 * Shows the user's cash earnings log in a pull-to-refresh list built on PullToRefreshListFragment,
 * overriding its hooks for URL, request parameters, JSON parsing, status checking and empty text.
 * Each parsed response also posts an UpdateCashEvent carrying the balance, the frozen balance and
 * the authorization flag. The fragment listens on the EventBus from onViewCreated to onDestroy and
 * reloads the list on any AnyEventType.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CashProfitLog;
import com.cybevel.cloudinstitute.data.ListBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 现金收益Fragment
 */
public class CashProfitFragment extends PullToRefreshListFragment {

    @Override
    public List parseList(Object response) {
        return getProfitList((CashProfitLog) response);
    }

    @Override
    public Object parseResponse(String response) {
        return parseLog(response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkState((CashProfitLog) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration pairs with unregisterEventBus in onDestroy, so the fragment receives events
        // for that whole span.
        registerEventBus();

        // The adapter is bound to the base class's data list before the first reload.
        setAdapter(new EarningsAdapter(context, getDataList(),
                R.layout.view_home_menu41, 0));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Any non-null AnyEventType triggers a reload.
     */
    public void onEventMainThread(AnyEventType event) {
        if (event != null) { // 切换提现模式和更新用户数据事件
            reload(false);
        }
    }

    /**
     * @return 网络的请求路由地址
     */
    @Override
    public String getUrl() {
        return ApiEndpoints.cashProfitLog;
    }

    /**
     * 获取当前列表
     *
     * @param response 网络返回值转换的Gson对象
     * @return 存储到数组中的列表
     */
    public List<ListBean> getProfitList(CashProfitLog response) {
        // A null response returns null without posting the balance event.
        if (response == null) return null;
        //更新现金
        EventBus.getDefault().post(new UpdateCashEvent(response.getBalance(),
                response.getBalanceFrozen(), response.isHas_authorization_binding()));
        //解析列表数据
        CashProfitLog.CashProfitLogBaen logBean = response.getEarningsLogPage();
        if (logBean != null) {
            List<ListBean> logList = logBean.getList();
            if (logList != null) {
                return logList;
            }
        }
        // Returns null when either the earnings page or its list is missing.
        return null;
    }

    /**
     * @param response json字符串
     * @return 转换后的Gson对象
     */
    public CashProfitLog parseLog(String response) {
        Gson gson = GsonProvider.getGson();
        CashProfitLog bean = gson.fromJson(response, CashProfitLog.class);
        return bean;
    }

    /**
     * @return 请求参数
     */
    @Override
    public HashMap<String, String> getParams() {
        int uid = 0;
        uid = BaseApplication.getInstance().getUserId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(uid));
        // Each page is requested with a fixed size of 20 rows.
        paramsMap.put("pageSize", String.valueOf(20));
        return paramsMap;
    }

    /**
     * 检测网络返回值的状态
     *
     * @param response json字符串转换成的Gson对象
     * @return 网络返回值的标识
     */
    public boolean[] checkState(CashProfitLog response) {
        // The first element is true for code 1 or 20002, the second when there is no response or
        // no earnings page; a response with code 20002 and no page gives {true, true}.
        return new boolean[]{response != null && (response.getCode() == 1 ||
                response.getCode() == 20002),
                response == null || response.getEarningsLogPage() == null};
    }

    /**
     * @return EmptyView的文字
     */
    @Override
    public String getEmptyText() {
        return "您还没现金收益";
    }

    @Override
    protected boolean getStartPageEnabled() {
        return true;
    }
}
