/*
 * Shows the current user's system notices as a paged list that loads more when scrolled to its
 * end. onCreateView builds the views and calls refreshData, which sends a POST for page 1 only
 * when a user id is set. Each good response goes through handleListData and appendList into the
 * adapter, and failures switch to the error layout. The fields page, totalPage and isRefresh are
 * shared between the request code and the pull callbacks: pull-down goes back to page 1 and
 * replaces the list, while pull-up moves to the next page and appends it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.SystemInformationAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.InformationBaseData;
import com.cybevel.cloudinstitute.data.InformationData;
import com.cybevel.cloudinstitute.data.InformationListData;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SystemInformationFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>{
    private JeaLightEmptyLayout errorLayout;
    private RelativeLayout emptyView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private SystemInformationAdapter informationAdapter;
    /**
     * 1-based page number sent with each request; refreshData and pull-down reset it to 1, and
     * pull-up increments it.
     */
    private int page = 1;
    private int uid;
    /**
     * Paging totals copied from the last good response; totalPage decides in handleListData and
     * onPullUpToRefresh whether another page exists, and it stays 0 until the first response
     * arrives.
     */
    private int totalRow,totalPage,pageSize;
    private boolean hasData;
    boolean hasMoreData = true;
    /**
     * When true, appendList clears the adapter before adding, so the page replaces the list;
     * pull-up sets it false so later pages append, and only pull-down sets it back to true.
     */
    private boolean isRefresh = true;
    private SimpleDateFormat dateFormat;
    /**
     * Handed to the adapter when it is built; handleListData later points this field at each
     * response's list.
     */
    private ArrayList<InformationData> informationList = new ArrayList<>();
    public SystemInformationFragment(){
        // Pattern for the last-updated label: two-digit month and day, then 24-hour hour and
        // minute.
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_favorit_ex, null);
        initViews(view);
        refreshData();

        return view;
    }

    private void initViews(View view) {
        emptyView = (RelativeLayout)view.findViewById(R.id.ll_center_add);
        ((TextView) view.findViewById(R.id.tv_empty)).setText("咦,您还没有收到系统通知");
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.ll_tab11_lsv);
        // Pulling is turned off both ways; more items are loaded by scrolling to the end of the
        // list.
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        emptyView.setOnClickListener(this);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        errorLayout = (JeaLightEmptyLayout)view.findViewById(R.id.error_layout);
        // Starts in the loading state; the first response hides it and a network error switches it
        // to the error state.
        errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        errorLayout.setOnClickListener(this);
        // Retry from the error layout: go back to the loading state, show the list area and resend
        // the current page.
        errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                showEmptyView(false);
                requestInformation();
            }
        });
        refreshListView.setOnRefreshListener(this);
        informationAdapter = new SystemInformationAdapter(getActivity(),informationList , R.layout.item_sysinformation_layout);
        listView.setAdapter(informationAdapter);
    }


    private void refreshData(){
        page = 1;
        // Read again on each call so the request uses the current user; an id of 0 or below shows
        // only the empty view and sends nothing.
        uid = BaseApplication.getInstance().getUserId();
        if (uid > 0){
            showEmptyView(false);
            requestInformation();
        }else {
            showEmptyView(true);
        }
    }



    /**
     * Sends one POST for the current page with type 0 and uid; Volley delivers the response or the
     * error later on the main thread, so callers cannot count on data being loaded when this
     * returns.
     */
    private void requestInformation(){
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(0));
        params.put("uid",String.valueOf(uid));
        GsonRequest<InformationBaseData> request = new GsonRequest<>(Request.Method.POST,
                ApiEndpoints.baseUrl + ApiEndpoints.noticeList, InformationBaseData.class, params,
                new Response.Listener<InformationBaseData>() {
                    @Override
                    public void onResponse(InformationBaseData informationBaseData) {
                        // Any response, even one without items, clears the loading/error layout.
                        errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                        // Only a success code with at least one item reaches handleListData; an
                        // empty later page leaves the rows already shown untouched, while an empty
                        // first page shows the empty view.
                        if (informationBaseData.getCode() == 1 && informationBaseData.getData().getList() != null && informationBaseData.getData().getList().size() >0 ){
                            showEmptyView(false);
                            //处理数据返回
                            handleListData(informationBaseData.getData());
                        }else {
                                if (page == 1){
                                    showEmptyView(true);
                                }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                ToastUtil.show(getActivity(), "获取信息失败,请检查网络!");
                // A failure on any page, not only the first, hides the list behind the empty view
                // and puts the error layout into its error state, whose reset listener retries.
                errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                showEmptyView(true);
            }
            });
        request.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * Stores the paging totals and appends the items when page is within totalPage. Example:
     * totalPage 3 and page 3 appends and keeps hasMoreData true; page 4 appends nothing and clears
     * hasData and hasMoreData.
     */
    protected void handleListData(InformationListData listData) {
        informationList = listData.getList();
        pageSize =listData.getPageSize();
        totalRow = listData.getTotalRow();
        totalPage = listData.getTotalPage();
        if (this.informationList != null && this.informationList.size() >= 0) {
            hasData = true;
            if (0 == page) {
                page = 1;
                hasMoreData = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }

            if(page <= totalPage) {
                hasMoreData = true;
                appendList(informationList);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }else{
                hasData = false;
                hasMoreData = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else if (!hasData) {
            hasData = false;
            informationAdapter.notifyDataSetChanged();
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
        }

    }

    /**
     * Adds one page to the adapter; while isRefresh is true the old rows are cleared first, so
     * reloading page 1 does not duplicate them. A null list shows the empty view instead.
     */
    private void appendList(ArrayList<InformationData> dataList) {
        if (dataList == null) {
            showEmptyView(true);
            return;
        }

        if (isRefresh) {
            informationAdapter.clearData();
        }
        informationAdapter.addData(dataList);
        // The last-updated label changes only when items were actually added.
        updateRefreshTime();

    }


    /**
     * The empty view and the list are never visible together.
     */
    private void showEmptyView(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
        }
    }

    private void updateRefreshTime(){
        String timeLabel = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(timeLabel);
    }

    /**
     * A time of 0 gives an empty label instead of a formatted epoch.
     */
    private String formatTime(long time) {
        if (0 == time) {
            return "";
        }

        return dateFormat.format(new Date(time));
    }



    /**
     * Reloads from page 1 and marks the next result to replace the list. The indicator is
     * completed at once because requestInformation returns before the response; handleListData
     * completes it again later.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = true;
        listView.setSelection(0);
        page = 1;
        requestInformation();
        refreshListView.onPullDownRefreshComplete();
    }

    /**
     * Asks for the next page unless page is already past totalPage. Example: with totalPage 3 and
     * page 3, page becomes 4 and is requested; that reply appends nothing, and the next pull-up
     * finds 4 > 3, shows the last-page toast and turns off further loading.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        hasData = false;
        if (page > totalPage){
            ToastUtil.show(getActivity(),"已到达最后一页！");
            hasMoreData = false;
            refreshListView.setHasMoreData(hasMoreData);
        }else {
            page++;
            requestInformation();
            refreshListView.onPullUpRefreshComplete();
        }
        // Redraws the adapter on both branches, before any new page has arrived.
        informationAdapter.notifyDataSetChanged();

    }
}
