/*
 * Shows a ranking list for one learning group, whose id comes in through the fragment arguments.
 * The base list fragment drives loading through getUrl, getParams, parseResponse, checkResponse
 * and parseList. parseList also picks out the logged-in user's own entry and pushes it into the
 * header view. For that reason onViewCreated builds the header and the adapter before the first
 * refresh. Every refresh request also posts a RemoveGroupMemberEvent on the default EventBus.
 */
package com.cybevel.cloudinstitute.ui.fragment.learngroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.learngroup.LearnRankAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.learngroup.LearnRankBean;
import com.cybevel.cloudinstitute.data.learngroup.LearnRankData;
import com.cybevel.cloudinstitute.data.learngroup.RanksBean;
import com.cybevel.cloudinstitute.event.RemoveGroupMemberEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.LearnRankHeaderView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LearnRankFragment extends BaseListFragment<LearnRankData, RanksBean.ItemsBean> {

    private LearnRankAdapter adapter;
    private LearnRankHeaderView headerView;
    /**
     * The user's own ranking row, set by parseList only when the first self entry belongs to the
     * logged-in user; on first creation it is still null when initHeader runs.
     */
    private RanksBean.ItemsBean selfItem;
    /**
     * Group whose ranking is requested; it is sent as the groupId request parameter.
     */
    private int groupId = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Reads the group id under the same key newInstance writes, falling back to 0 when the key
        // is absent.
        groupId = bundle.getInt("", 0);
        setListBackground();
        // The header must exist before refresh, because parseList calls headerView.setData as soon
        // as a response with a matching self entry arrives.
        initHeader();
        initAdapter();
        refresh(false);
    }

    /**
     * The only place the group id is put into the arguments that onViewCreated reads back.
     */
    public static LearnRankFragment newInstance(int groupId) {
        LearnRankFragment fragment = new LearnRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initHeader() {
        headerView = new LearnRankHeaderView(context, selfItem);
    }

    private void setListBackground() {
        getRecyclerView().setBackgroundColor(UiUtils.getColor(R.color.white));
    }

    private void initAdapter() {
        // The adapter is given the base class's data list itself, so rows that the base class adds
        // to that list are the rows the adapter shows.
        adapter = new LearnRankAdapter(context, getDataList());
        adapter.setHeaderView(headerView);
        setAdapter(adapter);
    }

    @Override
    public int getStartPage() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ApiUrls.rankingUrl;
    }

    @Override
    public List<RanksBean.ItemsBean> parseList(LearnRankData jsonData) {
        List<RanksBean.ItemsBean> items = new ArrayList<>();
        LearnRankBean data = jsonData.getData();
        if (data != null) {
            RanksBean ranks = data.getRanks();
            if (ranks != null) {
                items = ranks.getItems();
                List<RanksBean.ItemsBean> self = data.getSelf();
                // The header is updated only when self has at least one entry and its first
                // entry's user id equals the current user id; otherwise the header keeps what it
                // had.
                if (null != self && self.size() > 0 && BaseApplication.getInstance().getUserId() == self.get(0).getUserId()) {
                    selfItem = self.get(0);
                    headerView.setData(selfItem);
                }
            }
        }
        // Gives a new empty list when data or ranks is missing; otherwise it returns whatever
        // ranks.getItems() holds.
        return items;
    }

    @Override
    public LearnRankData parseResponse(String json) {
        return GsonProvider.getGson().fromJson(json, LearnRankData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", String.valueOf(groupId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    @Override
    public boolean[] checkResponse(LearnRankData jsonData) {
        // Two flags for the base class: the first is true for codes 1 and 20002, the second only
        // for 20004; both are false for a null response.
        return new boolean[]{jsonData != null && (jsonData.getCode() == 1
                || jsonData.getCode() == 20002), jsonData != null && jsonData.getCode() == 20004};
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();
        // Every refresh request also notifies RemoveGroupMemberEvent subscribers on the default
        // EventBus.
        EventBus.getDefault().post(new RemoveGroupMemberEvent());
    }
}
