/*
 * Shows a paged server list in a pull-to-refresh ListView, with a full-screen layout for the
 * loading, empty and network-error states. Pull-down, retry from the error layout and reload() all
 * reset page to 1 and call loadData(), which sends getRequestParams() plus the page number through
 * HttpUtil. Each response passes through the subclass's parseResponse, checkResponse and
 * parseList. The rows go into dataList, the adapter is notified and page advances for the next
 * load. A batch shorter than the page size ends paging; otherwise a failure shows the error layout
 * or a toast, depending on whether rows are already shown.
 */
package com.cybevel.cloudinstitute.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.TitleBar;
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

/**
 * Subclasses supply the request (getUrl, getRequestParams) and the parsing into B and a List<T>.
 * They must call setAdapter before the first response arrives, because onResponse calls
 * notifyDataSetChanged on the adapter.
 */
public abstract class BasePullToListViewActivity<B, T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the rows loaded so far: page 1 replaces its contents and later pages append to it.
     * Only the adapter given to setAdapter is notified of changes, so it must read this list
     * through getDataList.
     */
    private List<T> dataList = new ArrayList<>();

    private ListView listView;
    private BaseAdapter adapter;
    private TitleBar titleBar;

    protected PullToRefreshListView pullToRefreshListView;
    protected JeaLightEmptyLayout emptyLayout;
    /**
     * Page number sent with the next request. It is set back to 1 on every refresh and incremented
     * after each successful non-empty load, so a pull-up asks for the following page.
     */
    private int page = 1;
    /**
     * Page length used to detect the last page: a batch with fewer items ends paging. It is
     * re-read through getPageSize() on every response.
     */
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the title bar lookup and initViews, because both search
        // the window's views.
        setContentView(getLayoutId());
        titleBar = TitleBarUtils.getTitleBar(this);
        initViews(getWindow().getDecorView());
    }

    public TitleBar getTitleBar(){
        return titleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        if(getTitleBar()!=null){
            getTitleBar().setTitle(title);
        }else{
            super.setTitle(title);
        }
    }

    protected boolean isShowDivider(){
        return true;
    }

    protected void initViews(View parent) {
        // A layout from an overridden getLayoutId must still contain the pull_to_refresh and
        // error_layout ids, or these casts and calls fail.
        pullToRefreshListView = (PullToRefreshListView) parent.findViewById(R.id.pull_to_refresh);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setPullRefreshEnabled(isPullEnabled());
        pullToRefreshListView.setNoMoreDataText(true, getRefreshLabel());
        listView = pullToRefreshListView.getRefreshableView();
        if(isShowDivider()) {
            UiUtils.applyDivider(listView);
        }else{
            listView.setDivider(null);
        }
        listView.setMinimumHeight(DensityUtil.dip2px(20.0F));
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        emptyLayout = (JeaLightEmptyLayout) parent.findViewById(R.id.error_layout);
        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener(){
            @Override
            public void onReset() {
                // Retry from the error layout: back to the loading state and page 1, then reload.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                page = 1;
                loadData();
                onRefresh();
            }
        });

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page must be reset before loadData reads it into the request parameters. The
                // onRefresh hook is called right after loadData returns.
                page = 1;
                loadData();
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page reset here: the previous successful load already advanced page to the
                // next one.
                loadData();
                onLoadMore();
            }
        });

        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Glide.with(BaseApplication.getAppContext()).pauseRequests();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        Glide.with(BaseApplication.getAppContext()).resumeRequests();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        listView.setOnItemClickListener(this);
    }

    public void refreshDelayed() {
        page = 1;
        pullToRefreshListView.doPullRefreshing(false, 500L);
    }

    public void reload(boolean pull) {
        page = 1;
        // true gives the widget's delayed, animated refresh; false loads immediately and only
        // calls the onRefresh hook.
        if (pull) {
            refreshDelayed();
        } else {
            loadData();
            onRefresh();
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void onRefresh() {}

    public void onLoadMore() {}

    public List<T> getDataList() {
        return dataList;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Passed as the first argument to HttpUtil.request. It does not change the page field, which
     * refreshes always restart at 1.
     */
    protected int getStartPage(){
        return 1;
    }

    public int getPage() {
        return page;
    }

    public ListView getListView(){
        return listView;
    }

    /**
     * getRequestParams() must return a mutable map. Any "page" entry it holds is replaced with the
     * current page.
     */
    protected void loadData() {
        HashMap<String, String> params = getRequestParams();
        // Overwrites any page value from the subclass with the field, so paging is controlled
        // here.
        params.put("page", String.valueOf(page));
        HttpUtil.request(getStartPage(), getUrl(), params, new HttpUtil.HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                // Any response hides the state layout first; updateListState may show the no-data
                // state again below.
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B result = parseResponse(response);
                // Index 0 means success. Index 1, read only on success, means the first page is
                // empty.
                boolean[] check = checkResponse(result);
                boolean isSuccess = check[0];

                if (!isSuccess) {
                    // A failed check goes through the error branch with a null error. The message
                    // test there is therefore skipped, and the network-error view or a toast is
                    // used instead.
                    onErrorResponse(null);
                    return;
                }
                // 首页为空
                boolean isFirstPageDataEmpty = check[1];
                if (page == 1 && isFirstPageDataEmpty) {
                    updateListState(true);
                    return;
                }
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                // getPageSize() returns the field unless it is overridden, so an override sets the
                // page length used below.
                pageSize = getPageSize();
                List<T> newData = null;
                if (result != null) {
                    newData = parseList(result);
                }
                // Catches an empty first page that checkResponse did not flag, judged by the
                // parsed list.
                if (page == 1 && (newData == null || newData.size() == 0)) {
                    updateListState(true);
                    return;
                }
                if (page == 1) dataList.clear();
                if (newData != null) {
                    dataList.addAll(newData);
                }

                adapter.notifyDataSetChanged();
                updateRefreshTime();

                // Example with pageSize 10: 7 new items means the last page, so more-data is
                // turned off and page still moves from 1 to 2. 10 items leave paging open, advance
                // page and finish both pull states.
                if (newData == null || newData.size() < pageSize) {
                    pullToRefreshListView.setHasMoreData(false);
                    pullToRefreshListView.onPullDownRefreshComplete();
                    page++;
                } else {
                    page++;
                    pullToRefreshListView.onPullDownRefreshComplete();
                    pullToRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A VolleyError whose message is exactly "20002" shows the no-data state and
                // returns before the refresh completion calls below.
                if (error != null && "20002".equals(error.getMessage())) {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
                    return;
                } else if (dataList == null || dataList.size() == 0) {
                    if(isShowEmptyView()) {
                        emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    ToastUtil.showToast(mContext, getResources().getString(R.string.error_network_request));
                }
                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();
            }
        });
    }

    private void updateRefreshTime() {
        final String label = dateFormat.format(new Date(System.currentTimeMillis()));
        pullToRefreshListView.setLastUpdatedLabel(label);
    }

    public abstract boolean[] checkResponse(B response);

    /**
     * Called only with true, after an empty first page. With isShowEmptyView() false, the list is
     * left empty with paging ended and the footer hidden; otherwise the no-data view shows
     * getEmptyMessage().
     */
    private void updateListState(boolean isFirstPageDataEmpty) {
        if (page == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();
        pullToRefreshListView.onPullDownRefreshComplete();
        if (!isShowEmptyView()) {
            pullToRefreshListView.setHasMoreData(false);
            pullToRefreshListView.getFooterLoadingLayout().setVisibility(View.GONE);
        } else {
            pullToRefreshListView.onPullUpRefreshComplete();
            if (isFirstPageDataEmpty && isShowEmptyView()) {
                emptyLayout.setNoDataContent(getEmptyMessage());
                emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
            } else {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    /**
     * position is an adapter index. Example: with 2 headers and rows 3 to 9 visible, position 4
     * becomes list position 6 and child index 3, and getView(4, thatChild, list) rebinds it in
     * place without notifyDataSetChanged. Rows off screen are skipped, and the change shows only
     * if getView fills the passed convertView.
     */
    public void refreshItem(int position) {
        /**第一个可见position**/
        int visiblePosition = getListView().getFirstVisiblePosition();
        /**最后一个可见position**/
        int lastPosition = getListView().getLastVisiblePosition();
        int headerCount = getListView().getHeaderViewsCount();
        position += headerCount;
        if (position >= visiblePosition && position <= lastPosition) {
            View view = getListView().getChildAt(position - visiblePosition);
            adapter.getView(position - headerCount, view, getListView());
        }
    }

    public PullToRefreshListView getPullToRefreshListView() {
    	return pullToRefreshListView;
    }

    public abstract B parseResponse(String response);

    public abstract List<T> parseList(B response);

    public abstract String getUrl();

    public abstract HashMap<String, String> getRequestParams();

    public boolean isShowEmptyView(){
        return true;
    }

    protected int getLayoutId(){
        return R.layout.base_activity_refesh;
    }

    protected boolean isPullEnabled(){
        return true;
    }

    public String getRefreshLabel(){
        return null;
    }

    public String getEmptyMessage() {
        return "暂无内容";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
