/*
 * Shows a learning-group ranking list from ApiUrls.rankingUrl. When the signed-in user's own entry
 * appears in the list, it adds a header showing that entry. The base class sends userId and a
 * groupId, then runs parseResponse, checkResponse and parseList. toRankList returns the items and,
 * as a side effect, attaches the header to the adapter.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.learngroup.LearnRankAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.learngroup.LearnRankBean;
import com.cybevel.cloudinstitute.data.learngroup.LearnRankData;
import com.cybevel.cloudinstitute.data.learngroup.RanksBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.LearnRankHeaderView;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearnRankActivity extends BaseSmartRefreshActivity {
    private LearnRankAdapter adapter;
    private LearnRankHeaderView headerView;
    private RanksBean.ItemsBean myRank;

    @Override
    public Object parseResponse(String response) {
        return parseData(response);
    }

    @Override
    public List parseList(Object object) {
        return toRankList((LearnRankData) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkState((LearnRankData) object);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The adapter must exist before reload, because toRankList attaches the header to it.
        initAdapter();
        reload(false);
    }

    private void initViews() {
        getRecyclerView().setBackgroundColor(UiUtils.getColor(R.color.white));
    }

    private void initAdapter() {
        adapter = new LearnRankAdapter(mContext, getDataList());
        setAdapter(adapter);
    }

    @Override
    public String getUrl() {
        return ApiUrls.rankingUrl;
    }

    /**
     * Returns an empty list when the data or ranks object is null. If several items match the user
     * id, each match replaces the header, so the last one is shown.
     */
    public List<RanksBean.ItemsBean> toRankList(LearnRankData learnRankData) {
        List<RanksBean.ItemsBean> items = new ArrayList<>();

        LearnRankBean rankBean = learnRankData.getData();
        if (rankBean != null) {
            RanksBean ranksBean = rankBean.getRanks();
            if (ranksBean != null) {
                items = ranksBean.getItems();
                for (RanksBean.ItemsBean itemsBean : items) {
                    if (BaseApplication.getInstance().getUserId() == itemsBean.getUserId()) {
                        myRank = itemsBean;
                        headerView = new LearnRankHeaderView(mContext, myRank);
                        adapter.setHeaderView(headerView);
                    }
                }
            }
        }
        return items;
    }

    public LearnRankData parseData(String response) {
        return GsonProvider.getGson().fromJson(response, LearnRankData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int groupId = 1;

        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", String.valueOf(groupId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    public boolean[] checkState(LearnRankData learnRankData) {
        // The first flag is true only for a non-null response with code 1 or 20002; the second
        // flag is always false.
        return new boolean[]{!(learnRankData == null || (learnRankData.getCode() != 1 && learnRankData.getCode() != 20002)), false};
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getStartPage() {
        return 0;
    }
}
