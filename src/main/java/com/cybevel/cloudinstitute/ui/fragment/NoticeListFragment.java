/*
 * Shows the notices for one classify id in a list with paging of 15 and no load-more. getUrl and
 * getParams describe the request, parseResponse decodes it with Gson, checkResponse judges the
 * code, and parseList extracts the items for NoticeListAdapter. The fragment stays subscribed to
 * EventBus until onDestroy and refreshes on every SelectedCategoryIdEvent.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.adapter.NoticeListAdapter;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.event.category.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.common.GsonProvider;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class NoticeListFragment extends BaseListFragment<PageNoticeListBean, NoticeListData.NoticeListBean> {
    private NoticeListAdapter adapter;
    private int classifyId;

    public static NoticeListFragment newInstance(int classify_id) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putInt("classify_id", classify_id);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same instance after its view is recreated, while
        // unregistering happens only in onDestroy, so the isRegistered guard stops greenrobot
        // EventBus from rejecting a second register.
        registerEventBus();
        initArguments();
        initAdapter();
        setAdapter(adapter);
        // 15 matches the pageSize value that getParams sends.
        setPageSize(15);
        refresh(false);
    }

    private void registerEventBus() {
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to -1 when the bundle lacks the key; with no bundle at all, classifyId
            // stays 0.
            classifyId = args.getInt("classify_id", -1);
        }
    }

    private void initAdapter() {
        adapter = new NoticeListAdapter(getDataList());
        adapter.bindToRecyclerView(getRecyclerView());
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getUrl() {
        // isAllNotices returns false in this class, so announcementList1 is used and classify_id
        // is always sent; an override switches both the URL and the parameters.
        return isAllNotices() ? ApiEndpoints.announcementListV37 : ApiEndpoints.announcementList1;
    }

    public boolean isAllNotices() {
        return false;
    }

    @Override
    public List<NoticeListData.NoticeListBean> parseList(
            PageNoticeListBean data) {
        PageNoticeListBean.PageNoticeListData noticeListData = data.getData();
        // A missing data or ann_list section yields null rather than an empty list.
        if (noticeListData == null) {
            return null;
        }

        NoticeListData listData = noticeListData.getAnn_list();
        if (listData == null) {
            return null;
        }

        return listData.getList();
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    @Override
    public PageNoticeListBean parseResponse(String s) {
        return GsonProvider.getGson().fromJson(s, PageNoticeListBean.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        if (! isAllNotices()) {
            params.put("classify_id", String.valueOf(classifyId));
        }
        params.put("pageSize", "15");

        return params;
    }

    @Override
    public boolean[] checkResponse(PageNoticeListBean data) {
        // Codes 1 and 20002 both give {true, false}; a null body or any other code gives {false,
        // false}.
        return data == null ? new boolean[]{false, false} : ((data.getCode() == 1 || data.getCode() == 20002) ? new boolean[]{true, false} : new boolean[]{false, false});
    }

    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (event == null) {
            return;
        }

        refresh(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
