/*
 * Drives a paged, pull-to-refresh list backed by an HTTP endpoint, leaving the URL, parameters,
 * parsing and success check to subclasses. onViewCreated binds the views and wires the refresh
 * layout so a pull-down resets page to 1 and a pull-up requests the current page. loadData sends
 * getParams plus the page number through HttpUtil, and handleResponse parses the body, checks it,
 * and appends the items to dataList. page is only advanced after a full page arrives, so it holds
 * the next page to fetch. dataList is changed in place and the adapter is only notified, so rows
 * show only if the adapter reads the list that getDataList returns.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.view.GifClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListFragment<B, T> extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout contentLayout;
    protected JeaLightEmptyLayout emptyLayout;
    private BaseQuickAdapter adapter;
    /**
     * Rows gathered across pages; cleared only when a page-1 response passes checkResponse, so a
     * failed refresh keeps the old rows on screen.
     */
    private List<T> dataList = new ArrayList<>();
    /**
     * Next page to request; reset to 1 by every refresh path and raised only after a full page
     * arrives.
     */
    private int page = 1;
    /**
     * Compared with each response's item count; a shorter page ends loading more.
     */
    private int pageSize = 10;//默认10条一页
    private boolean shouldReload;
    protected Gson gson;

    private GifClassicsHeader header;

    private ClassicsFooter footer;

    private NestedScrollView scrollView;

    static {
        // These are static library fields, so the captions apply to every ClassicsFooter and
        // ClassicsHeader in the process once this class is loaded; the header's refreshing, finish
        // and failed captions are blanked.
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "松手刷新";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在载入...";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多了";
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在载入...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松手刷新";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // gson is set in onViewCreated, so it is null before this runs.
        gson = GsonProvider.getGson();
        initViews(view);
    }

    /**
     * Looks views up by fixed ids in the layout from getLayoutId; error_layout, refreshLayout and
     * rv_view are used at once, so any layout must contain them, while scrollView is null-checked
     * wherever it is used.
     */
    private void initViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollViewBase);
        header = (GifClassicsHeader) view.findViewById(R.id.refresh_header);
        footer = (ClassicsFooter) view.findViewById(R.id.classicsFooter);
        emptyLayout = (JeaLightEmptyLayout) view.findViewById(R.id.error_layout);
        // The empty layout starts in the loading state until the first response or error replaces
        // it.
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Retry from the empty layout: show loading again and fetch from page 1.
        emptyLayout.setOnResetListener(() -> {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            page = 1;
            loadData();
            markShouldReload();

        });
        // The scroll view stays visible for the error, loading and no-data states and is hidden
        // with the empty layout, which handleResponse does on every response.
        emptyLayout.setOnErrorTypeListener(new JeaLightEmptyLayout.OnEmptyLayoutErrorTypeListener() {
            @Override
            public void onErrorType(int errorType) {
                switch (errorType) {
                    case JeaLightEmptyLayout.NETWORK_ERROR:
                        if(scrollView !=null){
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case JeaLightEmptyLayout.NETWORK_LOADING:
                        if(scrollView !=null){
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case JeaLightEmptyLayout.NO_DATA:
                        if(scrollView !=null){
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case JeaLightEmptyLayout.HIDE_LAYOUT:
                        if(scrollView !=null){
                            scrollView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_view);
        contentLayout = (FrameLayout) view.findViewById(R.id.fl_content);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (isDividerEnabled()) {
            DividerDecoration decoration = new DividerDecoration(context, getResources().getColor(R.color.y_line_divider), 0.5f);
            recyclerView.addItemDecoration(decoration);
        }
        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        // onLoadMore fetches page as it stands, already advanced past the last full page;
        // onRefresh resets to page 1 first, and onRefreshRequested runs once loadData returns, not
        // when the response arrives.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                shouldReload = true;
                page = 1;
                loadData();
                onRefreshRequested();
            }
        });
    }

    /**
     * Needs recyclerView, so it must be called after onViewCreated; subclasses get clicks by
     * overriding onItemClick.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void markShouldReload() {
        shouldReload = true;
    }

    /**
     * Starts the refresh layout's animated refresh after 500; the request itself is sent by the
     * onRefresh listener that the refresh triggers.
     */
    public void autoRefresh() {
        shouldReload = true;
        page = 1;
        refreshLayout.autoRefresh(500, 0, 1.0F);
    }

    /**
     * With scrollToTop the reload goes through the refresh animation; otherwise page 1 is fetched
     * directly without the header showing.
     */
    public void refresh(boolean scrollToTop) {
        page = 1;
        if (scrollToTop) {
            autoRefresh();
        } else {
            loadData();
            markShouldReload();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Returns the live field, so a caller's changes appear after the next adapter notify.
     */
    public List<T> getDataList() {

        return dataList;
    }

    public int getPageSize() {

        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {

        return page;
    }

    /**
     * The next loadData requests this page number.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public BaseQuickAdapter getAdapter() {

        return adapter;
    }

    public RecyclerView getRecyclerView() {

        return recyclerView;
    }

    /**
     * getParams must return a mutable map, since the page entries are put into it before the
     * request.
     */
    protected void loadData() {
        HashMap<String, String> params = getParams();
        params.put("page", String.valueOf(page));
        // The same page number is sent under both keys.
        params.put("pageNumber", String.valueOf(page));
        HttpUtil.request(getStartPage(), getUrl(), params, new HttpUtil.HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                // Hiding the empty layout first makes the scroll view go GONE on any response;
                // later branches may set the no-data state again.
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B succBean = parseResponse(response);
                // checkResponse must return at least two entries: index 0 is success and index 1
                // is read on both paths.
                boolean[] flags = checkResponse(succBean);
                boolean requestSuccess = flags[0];
                if (requestSuccess) {
                    boolean needRemind = flags[1];
                    // A successful first page with flags[1] set counts as empty: onDataLoaded gets
                    // null, the refresh ends and the empty view shows, while dataList and the
                    // adapter are left untouched.
                    if (page == 1 && needRemind) {
                        onDataLoaded(page, null);
                        refreshLayout.finishRefresh();
                        showEmptyView(emptyLayout.getTipsView());
                        return;
                    }
                    // Reads through the overridable getter, so a subclass's getPageSize sets the
                    // full-page threshold for this response.
                    pageSize = getPageSize();
                    List<T> data = null;
                    // A null bean skips parseList and is handled as no data.
                    if (succBean != null) {
                        data = parseList(succBean);
                    }
                    onDataLoaded(page, data);
                    // Page 1 drops the old rows and clears the no-more-data flag so loading more
                    // works again after a refresh.
                    if (page == 1) {
                        dataList.clear();
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    }
                    // For example, a refresh returning 0 items shows the empty view, turns off
                    // auto load-more and notifies the adapter of the cleared list.
                    if (page == 1 && (data == null || data.size() == 0)) {
                        showEmptyView(emptyLayout.getTipsView());
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableAutoLoadMore(false);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        if (data != null) {
                            dataList.addAll(data);
                        }
                        onDataChanged();
                        adapter.notifyDataSetChanged();
                        // With pageSize 10, a page of 7 items ends with no more data and page
                        // stays put; a page of 10 moves page from 1 to 2 so the next load-more
                        // asks for page 2. Null data on a later page also ends paging.
                        if (data == null || data.size() < pageSize) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                            refreshLayout.finishLoadMore();
                        }

                    }
                } else {
                    // Both cases go through onErrorResponse(null); only page 1 with flags[1] set
                    // also calls onLoadFailed first.
                    boolean needRemind = flags[1];
                    if (page == 1 && needRemind) {
                        onLoadFailed();
                        onErrorResponse(null);
                    } else {
                        onErrorResponse(null);
                    }
                }
            }


            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onRequestError();
                if (volleyError == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();

                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    return;
                }
                // For the exact message "20002" with rows present, loading ends with no more data
                // and handling falls through below to the toast and error state; with no rows,
                // loading ends, no-data shows and the method returns.
                if(volleyError.getMessage() !=null){
                    if(volleyError.getMessage().equals("20002")){
                        if (dataList != null && dataList.size() > 0) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                            return;
                        }
                    }
                }
                // With no rows the error state shows only if shouldShowEmptyView allows it; with
                // rows a toast appears and the error state is set regardless.
                if (dataList == null || dataList.size() == 0) {
                    if (shouldShowEmptyView()) emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                } else {
                    ToastUtil.show(context, getResources().getString(R.string.error_network_request));
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                shouldReload = true;
            }
        });
    }


    /**
     * Hook run only for a rejected page-1 response with flags[1] set, before the error handling.
     */
    public void onLoadFailed() {

    }

    public void onRequestError() {

    }

    /**
     * Passed as the first argument of HttpUtil.request; the page counter here always restarts at 1
     * regardless.
     */
    public int getStartPage() {

        return 1;
    }

    /**
     * Shows the no-data state with getEmptyText unless shouldShowEmptyView returns false.
     */
    protected void showEmptyView(TextView tipsView) {
        if (shouldShowEmptyView()) {
            emptyLayout.setNoDataContent(getEmptyText());
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    public boolean shouldShowEmptyView() {
        return true;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    /**
     * Appends without notifying the adapter; call refreshAdapter afterwards to show the rows.
     */
    public void addData(List<T> data) {
        dataList.addAll(data);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Overrides isRefreshEnabled at runtime; needs the views, so only after onViewCreated.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    protected GifClassicsHeader getHeader() {
        return header;
    }

    protected ClassicsFooter getFooter() {
        return footer;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isDividerEnabled() {
        return true;
    }

    protected void onDataChanged() {

    }

    protected void onRefreshRequested() {

    }

    /**
     * An overriding layout must still carry the ids initViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.base_activity_smart_refesh_main;
    }

    public abstract String getUrl();

    public abstract HashMap<String, String> getParams();

    /**
     * May return null; handleResponse then treats the response as holding no items.
     */
    public abstract B parseResponse(String response);

    /**
     * Returns success at index 0 and a flag at index 1; on success page 1 the flag shows the empty
     * view, and on failure page 1 it adds an onLoadFailed call.
     */
    public abstract boolean[] checkResponse(B succBean);

    /**
     * A null or empty list on page 1 shows the empty view; fewer than pageSize items ends paging.
     */
    public abstract List<T> parseList(B succBean);

    /**
     * Called before dataList changes, with null data when the page-1 flag applies; never called on
     * a failed check.
     */
    public void onDataLoaded(int page, List<T> data) {

    }

}
