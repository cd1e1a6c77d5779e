/*
 * Paged pull-to-refresh list fragment that requests pages through HttpUtil.request and parses them
 * through the abstract hooks. Pull-down, reload and reset set pageNum to 1 and call loadData;
 * pull-up uses the current pageNum. A response is parsed to B, validated by checkResponse, split
 * into items by parseList and added to dataList. onDataLoaded then runs and pageNum advances. An
 * optional NestedScrollView around the empty layout is shown for the loading, error and empty
 * states and hidden for content. Glide requests are paused while the list flings. setAdapter must
 * be called before responses arrive, because every result path notifies the adapter.
 */
package com.cybevel.cloudinstitute.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class PullToRefreshListFragment<B, T>  extends BaseFragment implements AdapterView.OnItemClickListener {

    protected PullToRefreshListView refreshLayout;
    private ListView listView;
    private BaseAdapter adapter;
    protected JeaLightEmptyLayout emptyLayout;
    private List<T> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances after each loaded page and can be set
     * through setPageNum.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * When true, every request asks for page 1, while pageNum still advances.
     */
    private boolean firstPageOnly;
    /**
     * Optional, so every use checks it for null; it wraps the empty and error layout.
     */
    private NestedScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views are wired in initView from onViewCreated.
        return inflater.inflate(getLayoutRes(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    protected void initView(View view) {
        scrollView = (NestedScrollView)view.findViewById(R.id.nestedScroll);
        // pull_to_refresh and error_layout must exist in getLayoutRes, because initView uses them
        // without a null check.
        refreshLayout = (PullToRefreshListView)view.findViewById(R.id.pull_to_refresh);
        refreshLayout.setPullLoadEnabled(false);
        // Pull-down is enabled according to getStartPageEnabled.
        refreshLayout.setPullRefreshEnabled(getStartPageEnabled());
        refreshLayout.setNoMoreDataText(true, getNoMoreText());
        listView = refreshLayout.getRefreshableView();
        if (shouldShowDivider()) {
            UiUtils.applyDivider(listView);
        } else {
            listView.setDivider(null);
        }
        listView.setMinimumHeight(DensityUtil.dp2px(20));
        // The transparent selector removes the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        emptyLayout = (JeaLightEmptyLayout) view.findViewById(R.id.error_layout);

        // Until the first response, the scroll view and the empty layout show the loading state.
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {

            @Override
            public void onReset() {
                reset();

            }
        });
        refreshLayout
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNum = 1;
                        PullToRefreshListFragment.this.loadData();

                        PullToRefreshListFragment.this.onRefresh();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        loadData();

                        PullToRefreshListFragment.this.onLoadMore();
                    }

                });
        refreshLayout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Glide is paused during a fling and resumed when the list is idle or being
                // dragged, so images load only once the list slows.
                switch (scrollState) {
                case SCROLL_STATE_IDLE:
                case SCROLL_STATE_TOUCH_SCROLL:
                    Glide.with(BaseApplication.getAppContext()).resumeRequests();
                    break;
                case SCROLL_STATE_FLING:
                    Glide.with(BaseApplication.getAppContext()).pauseRequests();
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(this);
        // Enabled on the list and the refresh widget so scrolling can pass to a nested-scrolling
        // parent.
        ViewCompat.setNestedScrollingEnabled(listView, true);
        ViewCompat.setNestedScrollingEnabled(refreshLayout, true);
    }

    public void reset() {
        // The onReset2 hook runs first, before the loading state is shown and page 1 is requested.
        onReset2();
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        pageNum = 1;
        loadData();

        onRefresh();
    }

    protected void onReset2() {}

    public void setPullRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setPullRefreshEnabled(enabled);
        }
    }

    protected void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
    }

    public void autoRefresh() {
        pageNum = 1;
        refreshLayout.doPullRefreshing(false, 500);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void reload(boolean refresh) {
        pageNum = 1;
        if (refresh) {
            autoRefresh();
        } else {
            loadData();

            onRefresh();
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public ListView getListView() {
        return listView;
    }

    protected void loadData() {
        HashMap<String, String> params = getParams();
        // firstPageOnly pins the request to page 1, while pageNum is still used for the first-page
        // checks and still advances.
        if (firstPageOnly) {
            params.put("page", String.valueOf(1));
        } else {
            params.put("page", String.valueOf(pageNum));
        }

        HttpUtil.request(getStartPage(), getUrl(), params, new HttpUtil.HttpCallback<String>() {

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String result) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B response = parseResponse(result);
                boolean[] checkResult = checkResponse(response);
                if (checkResult[0]) {
                    // checkResult[0] is whether the response is usable and [1] whether page 1
                    // counts as empty; the array needs both elements.
                    if (pageNum == 1 && checkResult[1]) {
                        showEmptyOrContent(true);
                        return;
                    }
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    // Content is on its way, so the scroll view holding the empty layout is
                    // hidden.
                    if (scrollView != null) {
                        scrollView.setVisibility(View.GONE);
                    }
                    pageSize = getPageSize();
                    List<T> tempDataList = null;
                    if (response != null) {
                        tempDataList = parseList(response);
                    }
                    if (pageNum == 1 && (tempDataList == null || tempDataList.size() == 0)) {
                        showEmptyOrContent(true);
                        return;
                    } else {
                        if (pageNum == 1) {
                            dataList.clear();
                        }
                        if (tempDataList != null) {
                            dataList.addAll(tempDataList);
                        }
                        adapter.notifyDataSetChanged();

                        // Runs after the adapter is notified and before pageNum advances, so
                        // getPageNum inside onDataLoaded returns the page just loaded.
                        onDataLoaded();
                        updateLastUpdateTime();

                        // With pageSize 10, a page of 6 items or a null list marks the end.
                        // pageNum still advances, and only pull-down completion is reported here.
                        if (tempDataList == null || tempDataList.size() < pageSize) {
                            refreshLayout.setHasMoreData(false);
                            refreshLayout.onPullDownRefreshComplete();
                            pageNum++;
                            return;
                        }
                        pageNum++;
                        refreshLayout.onPullDownRefreshComplete();
                        refreshLayout.onPullUpRefreshComplete();
                    }
                } else {
                    this.onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Activity.isDestroyed exists only from API 17, so below that the error is always
                // shown. From API 17 on, it is skipped once the activity is gone.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    showError(error);
                } else if (getActivity() != null && !getActivity().isDestroyed()) {
                    showError(error);
                }
            }
        });
    }

    protected void showError(VolleyError error) {
        // Both branches show the scroll view and the network-error state. With items already
        // listed, a toast is also shown unless HttpUtil.isAuthError reports an auth error; the
        // error is null when a check failed.
        if (dataList == null || dataList.size() == 0) {
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        } else {
            if (scrollView != null) {
                scrollView.setVisibility(View.VISIBLE);
            }
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            if (!HttpUtil.isAuthError(error)) {
                ToastUtil.show(getActivity(), getResources().getString(R.string.error_network_request));
            }
        }

        // Both refresh directions are completed, whichever one started the request.
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();
    }

    public abstract String getUrl();

    public abstract B parseResponse(String response);

    public abstract List<T> parseList(B response);

    public abstract boolean[] checkResponse(B response);

    public abstract HashMap<String, String> getParams();

    public void onRefresh() {}

    public void onLoadMore() {}

    protected void onDataLoaded() {}

    public boolean hasMoreData() {
        return true;
    }

    private void updateLastUpdateTime() {
        String lastUpdateTime = dateFormat
                .format(new Date(System.currentTimeMillis()));
        refreshLayout
                .setLastUpdatedLabel(lastUpdateTime);
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    /**
     * Protected so subclasses can call it. When hasMoreData returns false, the footer is hidden
     * and the layouts stay as they were. Otherwise isError true shows the empty view, and false
     * hides the empty layout and the scroll view.
     */
    protected void showEmptyOrContent(boolean isError) {
        if (pageNum == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();

        refreshLayout.onPullDownRefreshComplete();

        if (!hasMoreData()) {
            refreshLayout.setHasMoreData(false);
            refreshLayout.getFooterLoadingLayout().setVisibility(View.GONE);
            return;
        }

        refreshLayout.onPullUpRefreshComplete();

        if (!isError || !hasMoreData()) {
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        } else {
            showEmptyView();
        }
    }

    protected void showEmptyView() {
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
        emptyLayout.setNoDataContent(getEmptyText());
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    protected boolean shouldShowDivider() {
        return true;
    }

    /**
     * Rebinds one row in place by passing its existing child view to adapter.getView as
     * convertView. The position is an adapter index and is shifted by the header count. For
     * example, with 1 header, position 3 becomes 4; if the first visible position is 2, child 2 is
     * rebound with getView(3, child). Rows that are off-screen are skipped.
     */
    public void refreshItemView(int position) {
        int first = getListView().getFirstVisiblePosition();
        int last = getListView().getLastVisiblePosition();
        int i = getListView().getHeaderViewsCount();
        position += i;
        if ((position < first) || (position > last)) {
            return;
        }
        View v = getListView().getChildAt(position - first);
        adapter.getView(position - i, v, getListView());
    }

    protected int getLayoutRes(){
        return R.layout.base_frgment_refresh;
    }

    public String getNoMoreText() {
        // Null by default; the value is passed as the widget's no-more-data text.
        return null;
    }

    protected boolean getStartPageEnabled() {
        return true;
    }

    /**
     * Passed as the first argument of HttpUtil.request in loadData.
     */
    protected int getStartPage() {
        return 1;
    }
}
