/*
 * Shows a paged server list in a RecyclerView inside a SmartRefreshLayout, with a state layout for
 * the loading, empty and network-error screens. onCreate runs preInit, inflates the layout, wires
 * the views in initViews and then calls initData. Pull-down, retry, autoRefresh and reload reset
 * page to 1 before loadData; pull-up keeps page, which each full page advances. Each response goes
 * through parseResponse, checkResponse and parseList into dataList. Then onDataLoaded and the
 * adapter are notified, and the no-more-data state is set from the batch size. onAfter closes the
 * cycle by adjusting auto load-more, calling onRequestFinished and clearing isLoading.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.DividerDecoration;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclasses provide getUrl, getRequestParams, parseResponse, checkResponse and parseList. They
 * must call setAdapter before the first response, because the response path notifies the adapter.
 */
public abstract class BaseSmartRefreshActivity<B, T> extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    static {
        // These assignments replace the static text of the library's classic header and footer
        // once this class is initialised. The change therefore applies to every such header and
        // footer in the process, not only to this screen. The header shows no text while
        // refreshing or after it ends.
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

    /**
     * Holds the rows loaded so far: page 1 replaces them and later pages append. Subclasses read
     * them through getDataList, because onDataLoaded is always given null for its list.
     */
    private List<T> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    public TitleBar titleBar;

    protected JeaLightEmptyLayout emptyLayout;
    /**
     * Next page to request. Refresh paths reset it to 1, and it advances after each full page when
     * isPageIncrementEnabled() allows.
     */
    private int page = 1;
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private boolean isLoading;
    private NestedScrollView nestedScrollView;
    private FrameLayout contentLayout;
    /**
     * Set when scrollToPosition2 had to scroll toward a target below the visible rows. The scroll
     * listener then finishes the move to scrollTargetPosition once scrolling stops.
     */
    private boolean needScroll;
    private int scrollTargetPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preInit runs before the layout is inflated, and initData runs only after initViews, so
        // subclass data setup can use the views.
        preInit();
        View view = getLayoutInflater().inflate(getLayoutId(), null, false);
        setContentView(view);
        titleBar = TitleBarUtils.getTitleBar(this);
        initViews();
        initData();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    public TitleBar getTitleBar() {
        titleBar = TitleBarUtils.getTitleBar(this);
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * 数据初始化前执行
     */
    protected void preInit() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    protected boolean isDividerEnabled(){
        return true;
    }

    protected int getLayoutId(){
        return R.layout.base_activity_smart_refesh;
    }

    private void initViews() {
        // The layout must contain error_layout, refreshLayout, rv_view and fl_content.
        // nestedScrollViewBase may be absent, since its uses below check for null.
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollViewBase);
        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                page = 1;
                loadData();
                startLoading();

            }
        });
        emptyLayout.setOnErrorTypeListener(new JeaLightEmptyLayout.OnEmptyLayoutErrorTypeListener() {
            @Override
            public void onErrorType(int errorType) {
                // only type 4 hides the empty-state container
                switch (errorType) {
                    // NO_DATA, NETWORK_ERROR and NETWORK_LOADING show the scroll container; other
                    // types leave its visibility unchanged.
                    case JeaLightEmptyLayout.NO_DATA:
                        if (nestedScrollView != null)
                            nestedScrollView.setVisibility(View.VISIBLE);
                        break;
                    case JeaLightEmptyLayout.HIDE_LAYOUT:
                        if (nestedScrollView != null)
                            nestedScrollView.setVisibility(View.GONE);
                        break;
                    case JeaLightEmptyLayout.NETWORK_ERROR:
                    case JeaLightEmptyLayout.NETWORK_LOADING:
                        if (nestedScrollView != null)
                            nestedScrollView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_view);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(isDividerEnabled()) {
            recyclerView.addItemDecoration(new DividerDecoration(mContext, getResources().getColor(R.color.y_line_divider), 0.5f));
        }
        // Both flag methods are negated and return false by default, so refresh and load-more
        // start enabled.
        refreshLayout.setEnableRefresh(!isRefreshDisabled());
        refreshLayout.setEnableLoadMore(!isLoadMoreDisabled());
        refreshLayout.setEnableFooterTranslationContent(isTranslationContent());
        refreshLayout.setEnableOverScrollBounce(isOverScrollEnabled());
        // onLoadMore requests the current page without resetting it. onRefresh starts again from page 1, marks
        // loading and calls onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isLoading = true;
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                isLoading = true;
                loadData();
                // The qualifier is required. Inside the listener, the name onLoadMore refers to
                // the listener's own one-argument method, so the activity's no-argument hook must
                // be reached through BaseSmartRefreshActivity.this.
                BaseSmartRefreshActivity.this.onLoadMore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // needScroll is cleared before the second call. Its own scroll then triggers no
                // further step unless the target is still below the visible rows.
                if (needScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    needScroll = false;
                    scrollToPosition2(BaseSmartRefreshActivity.this.recyclerView,scrollTargetPosition);
                }
            }
        });
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        // This also registers the activity as the item click listener, so overriding onItemClick
        // is enough to handle taps.
        this.adapter = adapter;
        this.adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void startLoading() {
        isLoading = true;
    }

    protected void onLoadMore() {
    }

    public void autoRefresh() {
        isLoading = true;
        page = 1;
        // Runs the header refresh animation after a 500 ms delay. SmartRefreshLayout then calls
        // the refresh listener above, which sends the request.
        refreshLayout.autoRefresh(500, 0, 1.0f);
    }

    private BaseQuickAdapter adapter;

    public void reload(boolean pull) {
        page = 1;
        if (pull) {
            autoRefresh();
        } else {
            loadData();
            startLoading();
        }
    }

    public List<T> getDataList() {
        return dataList;
    }


    public int getPageSize() {
        return pageSize;
    }

    protected int getStartPage() {
        return 1;
    }

    public int getPage() {
        return page;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * getRequestParams() must return a mutable map. The "page" entry replaces any value it already holds.
     */
    protected void loadData() {
        HashMap<String, String> params = getRequestParams();
        params.put("page", String.valueOf(page));
        HttpUtil.request(getStartPage(), getUrl(), params, new HttpUtil.HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Any response first hides the state layout; the empty branches below may show the
                // no-data state again through showEmptyTips.
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B result = parseResponse(response);
                // checkResponse must return at least two elements. Index 0 is success, and index 1
                // means the first page is empty; index 1 is read on success and also on failure
                // when page is 1.
                boolean[] check = checkResponse(result);
                boolean isSuccess = check[0];
                if (isSuccess) {
                    boolean isFirstPageDataEmpty = check[1];
                    // Empty first page: the rows are cleared, onDataLoaded is still called and the
                    // no-data tips are shown. Loading is marked as having no more data.
                    if (page == 1 && isFirstPageDataEmpty) {
                        clearIfFirstPage(true);
                        onDataLoaded(page, result, null);
                        showEmptyTips(emptyLayout.getTipsView());
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    } else {
                        pageSize = getPageSize();
                        List<T> newData = null;
                        if (result != null) {
                            newData = parseList(result);
                        }
                        if (page == 1 && (newData == null || newData.size() == 0)) {
                            clearIfFirstPage(true);
                            onDataLoaded(page, result, null);
                            showEmptyTips(emptyLayout.getTipsView());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        if (page == 1) {
                            dataList.clear();
                            // A refresh re-opens or closes paging from the first batch. With
                            // pageSize 10, 10 items allow load-more again, while 4 items mark no
                            // more data.
                            if (newData != null && newData.size() >= pageSize) {
                                refreshLayout.setNoMoreData(false);
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                            refreshLayout.finishRefresh();

                        }
                        if (newData != null) {
                            dataList.addAll(newData);
                        }

                        onDataLoaded(page, result, null);
                        adapter.notifyDataSetChanged();
                        // Example with pageSize 10: 6 items end paging and leave page unchanged.
                        // 10 items loaded as page 2 advance page to 3 when
                        // isPageIncrementEnabled() allows, so the next pull-up asks for page 3.
                        if (newData == null || newData.size() < pageSize) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if (isPageIncrementEnabled()) page++;
                            refreshLayout.finishLoadMore();
                        }
                    }
                } else {
                    // onFirstPageEmpty runs only for a failed check on page 1 that also flags
                    // empty; the normal error handling follows.
                    if (page == 1 && check[1]) {
                        onFirstPageEmpty();
                    }
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // onRequestError runs for every failure. For the messages "20002" or "0" it runs a
                // second time below, with no error view or toast, so overrides should allow for
                // two calls.
                onRequestError();
                LogUtils.logVerbose("----VolleyError-----message=>");

                if (error != null && ("20002".equals(error.getMessage()) || "0".equals(error.getMessage()))) {
                    onRequestError();
                } else if (dataList == null || dataList.size() == 0) {
                    // When isErrorViewEnabled() is true, the NETWORK_ERROR view is shown even if
                    // rows are already on screen; otherwise a toast is used.
                    if(isErrorViewEnabled()){
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }else{
                        ToastUtil.showToast(mContext, getResources().getString(R.string.error_network_request));
                    }
                } else {
                    if(isErrorViewEnabled()){
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }else{
                        ToastUtil.showToast(mContext, getResources().getString(R.string.error_network_request));
                    }
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();


            }

            @Override
            public void onAfter() {
                // Auto load-more stays off while the list is empty on page 0 or 1. It is switched
                // back on once rows exist or paging has moved on.
                if ((page == 0 || page == 1) && dataList.size() == 0) {
                    refreshLayout.setEnableAutoLoadMore(false);
                } else {
                    refreshLayout.setEnableAutoLoadMore(true);
                }
                onRequestFinished();
                isLoading = false;
            }
        });
    }

    private void clearIfFirstPage(boolean isFirstPageDataEmpty) {
        if (page == 1) {
            dataList.clear();
        }
    }

    protected void showEmptyTips(TextView tipsView) {
        // Called when the first page is empty. By default it sets getEmptyText() on the state
        // layout and shows NO_DATA, only when isErrorViewEnabled() is true; overrides receive the
        // layout's tips view.
        if(isErrorViewEnabled()) {
            emptyLayout.setNoDataContent(getEmptyText());
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        }
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 实现在RecyclerView中的滚入滚动固定位置的方法
     *
     * @param recyclerView
     * @param mToPosition
     */
    protected void scrollToPosition2(RecyclerView recyclerView, int mToPosition) {
        LogUtils.logInfo("BaseSmartRefreshActivity中的scroll1:" + mToPosition);
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt
                (recyclerView.getChildCount() - 1));


        if (mToPosition < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(mToPosition);
            LogUtils.logInfo("BaseSmartRefreshActivity中的scroll2:" + mToPosition);

        } else if (mToPosition <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = mToPosition - firstItem;
            LogUtils.logInfo("BaseSmartRefreshActivity中的scroll3:" + mToPosition);

            // Example: with visible positions 5 to 12, target 8 gives movePosition 3. Scrolling by
            // that child's top offset brings item 8 to the top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                int bottom = recyclerView.getChildAt(movePosition).getBottom();
                recyclerView.smoothScrollBy(0, top);
                LogUtils.logInfo("BaseSmartRefreshActivity中的scroll4:" + mToPosition);

            }

        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(mToPosition);
            // smoothScrollToPosition brings a lower target into view only at the bottom. So the
            // target is stored, and the scroll listener calls this method again once scrolling
            // stops; that call lands in the second case and aligns the target to the top.
            scrollTargetPosition = mToPosition;
            needScroll = true;
            LogUtils.logInfo("BaseSmartRefreshActivity中的scroll5:" + mToPosition);

        }
    }

    public abstract B parseResponse(String response);

    public abstract List<T> parseList(B response);

    /**
     * Hook run after each successful load, including empty first pages. The list argument is
     * always null here, so read rows through getDataList().
     */
    public void onDataLoaded(int page, B response, List<T> dataList) {

    }

    public abstract boolean[] checkResponse(B response);

    protected boolean isRefreshDisabled(){
        return false;
    }

    protected boolean isLoadMoreDisabled(){
        return false;
    }

    protected boolean isTranslationContent() {
        return false;
    }

    protected boolean isOverScrollEnabled(){
        return false;
    }

    public abstract String getUrl();

    public abstract HashMap<String, String> getRequestParams();

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public boolean isErrorViewEnabled() {
        return true;
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    protected boolean isPageIncrementEnabled() {
        return true;
    }

    public void onFirstPageEmpty() {

    }

    public void onRequestError() {
    }

    public void onRequestFinished() {

    }
}
