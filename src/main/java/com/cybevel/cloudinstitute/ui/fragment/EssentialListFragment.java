/*
 * Shows a pageable list of essential posts loaded from one of two endpoints, chosen by the "type"
 * argument that newInstance stores and onViewCreated reads into listType. The overrides supply the
 * base class's request and parse steps: getUrl and getParams build the request, and parseResponse,
 * checkResponse and parseList turn the JSON body into list items. For type 0, pages after the
 * first are anchored on the audit time of the last loaded item. Event bus handlers reload the list
 * or patch the counters of one changed item in place.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.EssentialListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.event.EssentialItemUpdateEvent;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.EssentialTabFreshEvent;
import com.cybevel.cloudinstitute.event.PublishEssentialSuccessEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashMap;
import java.util.List;

public class EssentialListFragment extends PullToRefreshListFragment {
    /**
     * Audit time of the last loaded item, taken in getParams and sent as beginTime on type 0 pages
     * after the first.
     */
    private String lastAuditTime;
    /**
     * Stays -1 when no arguments exist; -1 gets the type 0 endpoint and empty text but never the
     * beginTime paging.
     */
    private int    listType = -1;

    /**
     * 0:全部
     * 1:周榜
     */
    public static EssentialListFragment newInstance(int type) {
        // The type goes into the arguments bundle, which Android restores when it recreates the
        // fragment.
        Bundle bundle = new Bundle();
        EssentialListFragment fragment = new EssentialListFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        // This call sets listType from the arguments, so it must come before reload, because
        // getUrl and getParams branch on listType.
        updateLastUpdateTime();

        setAdapter(new EssentialListAdapter(context, getDataList(), R.layout.item_essential));
        reload(false);
        getListView().setOnItemClickListener(this);
    }

    private void updateLastUpdateTime() {
        Bundle bd = getArguments();
        if(bd!=null){
            // A bundle without the key yields 0 from getInt, so the full list is used.
            listType = bd.getInt("type");
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override public Object parseResponse(String response) {
        return parseEssentialData(response);
    }

    @Override public boolean[] checkResponse(Object data) {
        return checkResponse((EssentialListData) data);
    }

    @Override public List parseList(Object data) {
        return extractList((EssentialListData) data);
    }

    private String getListUrl() {
        // Starts from the full-list endpoint, so any type other than 1, including -1, requests it.
        String url = ApiEndpoints.essentialList;
        if (listType == 0) {
            url = ApiEndpoints.essentialList;
        } else if (listType == 1) {
            url = ApiEndpoints.essentialRankList;
        }

        return url;
    }

    @Override public String getUrl() {
        return getListUrl();
    }

    public List<EssentialListData.DataBean.ListBean> extractList(EssentialListData data) {
        if (data == null) return null;
        EssentialListData.DataBean dataBean = data.getData();
        if (dataBean == null) return null;
        List<EssentialListData.DataBean.ListBean> list = dataBean.getList();
        return list;
    }

    public EssentialListData parseEssentialData(String response) {
        // Malformed JSON makes Gson throw; a null result is tolerated by extractList and
        // checkResponse.
        EssentialListData data = GsonProvider.getGson().fromJson(response, EssentialListData.class);
        return data;
    }

    @Override public HashMap<String, String> getParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int curPage = getPageNum();

        // For type 0, the last loaded item supplies the anchor. With 15 items loaded, item 14's
        // audit time becomes lastAuditTime. An empty list or a null last item keeps the previous
        // value.
        if (listType == 0) {
            List<EssentialListData.DataBean.ListBean> studyList = getDataList();
            if (studyList != null) {
                int size = studyList.size();
                if (size >= 1) {
                    EssentialListData.DataBean.ListBean bean = studyList.get(size - 1);
                    if (bean != null) {
                        lastAuditTime = bean.getAudit_time();
                    }
                }
            }
        }

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", String.valueOf(userId));
        // The page size is fixed at 15 and no page number is sent, so a type 1 request carries
        // only uid and pageSize.
        paramsMap.put("pageSize", String.valueOf(15));
        // Only type 0 pages after the first add type=1 and, when known, beginTime.
        if (listType == 0 && curPage != 1) {
            paramsMap.put("type", String.valueOf(1));
            if(!StringUtils2.isEmpty(lastAuditTime)){
                paramsMap.put("beginTime", lastAuditTime);
            }
        }

        return paramsMap;
    }

    public boolean[] checkResponse(EssentialListData data) {
        // Codes 1 and 20002 both count as success; the second flag is always false.
        boolean success = (data != null && (data.getCode() == 1 || data.getCode() == 20002));
        return new boolean[] { success, false };
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }

    public void onEventMainThread(EssentialItemUpdateEvent event) {
        // A row is first matched by reference. If the event carries the very object held in the
        // list, only that row is redrawn and the loop stops. Otherwise each row with the same id
        // gets the praise, browse and message counts copied and is redrawn, and scanning
        // continues.
        EssentialListData.DataBean.ListBean item = event.getItem();
        if (item == null) return;
        int userId = BaseApplication.getInstance().getUserId();
        for (int i = 0; i < getDataList().size(); i++) {
            EssentialListData.DataBean.ListBean bean =
                    (EssentialListData.DataBean.ListBean) getDataList().get(i);
            if (bean == item) {
                refreshItemView(i);
                break;
            } else {
                if (bean.getId() == item.getId()) {
                    bean.setPraise_count(item.getPraise_count());
                    bean.setBrowse_count(item.getBrowse_count());
                    bean.setMsg_count(item.getMsg_count());
                    refreshItemView(i);
                }
            }
        }
    }

    @Override public String getEmptyText() {
        // Values other than 0 and 1 fall back to the type 0 text.
        if (listType == 0) {
            return "暂无干货";
        } else if (listType == 1) {
            return "暂未公布";
        }
        return "暂无干货";
    }

    public void onEventMainThread(EssentialListFreshEvent event) {
        reload(false);
    }

    public void onEventMainThread(PublishEssentialSuccessEvent event){
        reload(false);
    }

    public void onEventMainThread(EssentialTabFreshEvent event){
        // Reloads only when nothing is loaded yet, whether the list is null or empty. Loaded pages
        // are kept when the tab is reselected. Every registered instance receives this event, and
        // each one checks its own list.
        List<EssentialListData.DataBean.ListBean> studyList = getDataList();
        if(studyList != null){
            if(studyList.size() <= 0){
                reload(false);
            }
        } else {
            reload(false);
        }
    }
}
