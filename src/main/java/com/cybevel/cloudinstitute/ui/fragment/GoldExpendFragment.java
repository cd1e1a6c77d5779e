/*
 * Lists the signed-in user's gold exchange records by filling in BaseListFragment's hooks: the
 * exchange-record URL, a userId parameter, Gson parsing into GoldExpendBean, and response-code
 * checks. The list loads when the view is created, again on resume through autoRefresh, and
 * whenever an AnyEventType event reaches onEventMainThread.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.exchangegold.ExchangeGoldAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.exchangegold.ExpendData;
import com.cybevel.cloudinstitute.data.exchangegold.GoldExpendBean;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 兑换记录Fragment
 */

public class GoldExpendFragment extends BaseListFragment {

    private int page = 1;

    @Override
    public List parseList(Object response) {
        return parseExpendItems((GoldExpendBean) response);
    }

    @Override
    public Object parseResponse(String content) {
        return parseExpendBean(content);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkResponseFlags((GoldExpendBean) response);
    }

    @Override
    public int getStartPage() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces context with the application context before the adapter is built from it.
        context = BaseApplication.getInstance().getApplicationContext();
        ExchangeGoldAdapter adapter = new ExchangeGoldAdapter(context, R.layout.view_home_menu43, getDataList());
        setAdapter(adapter);
        refresh(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any non-null event of this type reloads the list, whatever it carries.
     */
    public void onEventMainThread(AnyEventType anyEventType) {
        if (anyEventType != null) {
            refresh(false);
        }
    }

    @Override
    public String getEmptyText() {
        return "您还没有兑换记录";
    }

    @Override
    public String getUrl() {
        return ApiUrls.goldMarketExpendUrl;
    }

    /**
     * Returns null rather than an empty list when the bean, its data or its items are missing, and
     * also when the items list is empty.
     */
    public List<ExpendData> parseExpendItems(GoldExpendBean resultBean) {
        List<ExpendData> items = null;
        if (resultBean == null) return items;
        GoldExpendBean.ExpendDataList expendDataList = resultBean.getData();
        if (expendDataList == null) return items;
        items = expendDataList.getItems();
        if (items == null || items.size() <= 0) {
            items = null;
        }
        return items;
    }

    public GoldExpendBean parseExpendBean(String content) {
        return GsonProvider.getGson().fromJson(content, GoldExpendBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(userId));
        return params;
    }

    public boolean[] checkResponseFlags(GoldExpendBean resultBean) {
        // Codes 1 and 20002 both pass the check; a null bean fails it.
        boolean checkFlag = resultBean != null && (resultBean.getCode() == 1 ||
                resultBean.getCode() == 20002);
        // The second flag is true only for a non-null bean without data. For example, code 20002
        // with null data gives {true, true}, and a null bean gives {false, false}.
        boolean refreshFlag = resultBean != null && resultBean.getData() == null;
        return new boolean[]{checkFlag, refreshFlag};
    }

    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }
}
