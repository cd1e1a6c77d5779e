/*
 * Shows the signed-in user's earnings entries as a pull-to-refresh list with a page size of 20,
 * fetched from the earnings-log endpoint. parseResponse turns the body text into an
 * EarningsLogPage. checkResponse and parseList cast their argument to that type, so they expect
 * the object parseResponse returns. onViewCreated registers on the event bus, attaches an adapter
 * over the base class's data list and loads the list; onDestroy unregisters.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EarningsLogAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.EarningsLogPage;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

public class EarningsLogFragment extends PullToRefreshListFragment {

    /**
     * Nothing in this class changes this offset, so the adapter built in onViewCreated always
     * receives 0.
     */
    private int pageOffset = 0;

    @Override
    public List<EarningsLogPage.EarningsLogPageBean.ListBean> parseList(Object response) {
        return getEarningsItems((EarningsLogPage) response);
    }

    @Override
    public Object parseResponse(String content) {
        return parseEarningsLogPage(content);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return getEarningsPageState((EarningsLogPage) response);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregisterEventBus in onDestroy, so reload events only arrive while the
        // fragment lives.
        registerEventBus();
        //每页的数量
        setPageSize(20);

        EarningsLogAdapter rechargeAdapter = new EarningsLogAdapter(context, getDataList(), R.layout.view_home_menu41, pageOffset);
        setAdapter(rechargeAdapter);
        //加载数据
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Every non-null AnyEventType reloads the list, whatever the event carries.
     */
    public void onEventMainThread(AnyEventType event) {
        if (null != event) {
            reload(false);
        }
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.earningsLog;
    }

    /**
     * 解析返回的收入记录列表数据
     */
    public List<EarningsLogPage.EarningsLogPageBean.ListBean> getEarningsItems(EarningsLogPage page) {
        // Yields null at whichever level is missing: the response, its page bean, or the page's
        // list.
        if (page == null)
            return null;
        EarningsLogPage.EarningsLogPageBean earningsLogPageBean = page.getEarningsLogPage();
        if (earningsLogPageBean == null)
            return null;
        List<EarningsLogPage.EarningsLogPageBean.ListBean> items = earningsLogPageBean.getList();
        if (items == null) {
            return null;
        } else {
            return items;
        }
    }

    /**
     * JSON解析
     */
    public EarningsLogPage parseEarningsLogPage(String content) {
        Gson gson = GsonProvider.getGson();
        // Gson throws on malformed JSON instead of returning null.
        EarningsLogPage earningsLogPage = gson.fromJson(content, EarningsLogPage.class);
        return earningsLogPage;
    }

    /**
     * 获取请求参数
     */
    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Kept equal to setPageSize(20); if only one of them changes, the server and the list
        // disagree on page length.
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    /**
     * 返回请求成功是否成功
     */
    public boolean[] getEarningsPageState(EarningsLogPage response) {
        // The first flag marks success for code 1 or 20002; the second is true when there is no
        // page. For example, code 20002 with no page gives {true, true}, and a null response gives
        // {false, true}.
        return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response == null || response.getEarningsLogPage() == null};
    }

    @Override
    public String getEmptyText() {
        return "您还没有收入记录";
    }

}
