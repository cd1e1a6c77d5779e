/*
 * Lists the signed-in user's withdrawal records: the pull-to-refresh base fetches the
 * cashWithdrawLog endpoint with the user id and a page size of 20, parses the reply with Gson, and
 * takes the rows from its withdraw list. On view creation it registers for events, sets the
 * adapter and loads. Any event received later reloads the list.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.WithdrawListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.WithDrawBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 提现记录Fragment: the user's cash withdrawals, 20 a page.
 */
public class WithdrawRecordFragment extends PullToRefreshListFragment<WithDrawBean, WithDrawBean.WithdrawList.WithDraw> {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the first load so no event arriving during it is missed; onDestroy
        // unregisters.
        registerEventBus();
        // The adapter shares getDataList(), so rows the base puts into that list are the ones
        // drawn.
        setAdapter(new WithdrawListAdapter(context, getDataList(), R.layout.item_withdraw_record));
        reload(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * A withdrawal or a changed account reloads the list, as in CashProfitFragment.
     */
    public void onEventMainThread(AnyEventType event) {
        // Every non-null AnyEventType reloads, whatever it carries; no event kind is filtered out.
        if (event != null) {
            reload(false);
        }
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.cashWithdrawLog;
    }

    @Override
    public WithDrawBean parseResponse(String response) {
        return GsonProvider.getGson().fromJson(response, WithDrawBean.class);
    }

    @Override
    public List<WithDrawBean.WithdrawList.WithDraw> parseList(WithDrawBean response) {
        // A missing body or a missing withdraw list gives null rows rather than throwing.
        if (response == null || response.getWithdrawList() == null) {
            return null;
        }
        return response.getWithdrawList().getList();
    }

    @Override
    public boolean[] checkResponse(WithDrawBean response) {
        // First element: the reply is usable when its code is 1 or 20002. Second element: true
        // when there is no withdraw list to read, whether because the reply or its list is null.
        return new boolean[]{response != null && (response.getCode() == 1 || response.getCode() == 20002),
                response == null || response.getWithdrawList() == null};
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Only the user id and a fixed page size of 20 are put here.
        params.put("pageSize", String.valueOf(20));
        return params;
    }

    @Override
    public String getEmptyText() {
        return "您还没有提现记录";
    }
}
