/*
 * Lists the user's collected test items for one chapter in a pull-to-refresh list. onCreate reads
 * the chapter id and title from the extras, then loadTestIds fetches the collection in one large
 * page only to gather item ids. handleTestIdsResponse then starts loadPageItems, which fetches the
 * current page from the same endpoint. handlePageItemsResponse computes the page count, appends
 * the page through appendItems and installs the refresh listener that resets or advances
 * currentPage and reloads. The adapter shares dataList with this activity and receives the
 * collected id list.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TestitemAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.PageCollectData;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteExamPoDetails extends BaseActivity {

    private TextView titleView;
    private int chapterId;
    private ImageView backButton;
    private String titleName;
    private ListView listView;
    private PullToRefreshListView pullListView;
    /**
     * One-based page number sent with both requests; pull-down resets it to 1 and pull-up
     * increments it.
     */
    private int currentPage = 1;
    boolean hasMoreData = true;
    /**
     * True for the first load and after pull-down, so appendItems replaces dataList; pull-up sets
     * it false so pages accumulate.
     */
    private boolean isRefreshing = true;
    private boolean isLoading;
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "");
    /**
     * This list is handed to the adapter itself, so later changes appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<PageCollectTestitem> dataList = new ArrayList<>();
    private TestitemAdapter adapter;
    private JeaEmptyLayout emptyLayout;
    private int userId;
    private int pageSize;
    private int totalRow;
    private List<PageCollectTestitem> testItems;
    /**
     * Ids of all collected items, in the order loadTestIds returned them; built once, since
     * loadTestIds runs only from onCreate.
     */
    private List<Integer> testIdList;
    private List<Integer> pageIdList = new ArrayList<Integer>();
    /**
     * Derived from totalRow and pageSize of the latest page response; pull-up stops requesting
     * once currentPage exceeds it.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_point_details);
        userId = BaseApplication.getInstance().getUserId();
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        pullListView = (PullToRefreshListView) findViewById(R.id.ll_tab22_lsv);
        // The pull-up gesture is off and scroll loading is on, so more pages are requested by
        // scrolling to the end.
        pullListView.setPullLoadEnabled(false);
        pullListView.setScrollLoadEnabled(true);
        listView = pullListView.getRefreshableView();

        //设置分割线
        UiUtils.applyDivider(listView);
        listView.setMinimumHeight(DensityUtil.dp2px(20));
        listView.setSelector(new ColorDrawable(0x00000000));
        listView.setVerticalScrollBarEnabled(false);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The loading state stays until the id request answers.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                // Any failure while reading the extras is swallowed, leaving chapterId 0 or
                // titleName null, which the next check treats as missing.
                chapterId = Integer.valueOf((String) bundle.get(""));
                titleName = (String) bundle.get("titleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A missing title or a chapter id of 0 closes the screen.
        if (titleName == null || chapterId == 0) {
            finish();
        }
        titleView.setText(titleName);

        //加载考点id
        loadTestIds();
    }

    //加载考点id
    private void loadTestIds() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        // A negative chapter id is left out of the request entirely.
        if (chapterId >= 0)
            params.put("chapterId", String.valueOf(chapterId));

        params.put("page", String.valueOf(currentPage));
        // 10000 per page so that a single response carries all collected items and therefore all
        // their ids.
        params.put("pageSize", String.valueOf(10000));
        params.put("uid", String.valueOf(userId));
        GsonRequest<PageCollectData> data = new GsonRequest<>(
                Request.Method.POST,
                ApiEndpoints.baseUrl + ApiEndpoints.collectTestItems,
                PageCollectData.class,
                params,
                new Response.Listener<PageCollectData>() {
                    @Override
                    public void onResponse(PageCollectData response) {
                        // A non-empty success hides the empty layout and continues to the page
                        // request; a code other than 1 or an empty list shows the no-data state
                        // and ends the chain.
                        if (response.getCode() == 1 && response.getPageCollectTestitems() != null && response.getPageCollectTestitems().getList().size() > 0) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            handleTestIdsResponse(response) ;
                        } else {
                            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error only a toast is shown, and the loading state set in
                        // onCreate remains.
                        ToastUtil.showToast(mContext, "");
                    }
                }
        );
        data.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(data);
    }

    /**
     * 处理网络请求返回
     */
    protected void handleTestIdsResponse(PageCollectData response) {
        testItems = response.getPageCollectTestitems().getList() ;
        testIdList = new ArrayList<>();
        // Ids are collected in list order, and the page request starts only after this, so
        // testIdList is set before appendItems reads it.
        for (int i = 0; i < testItems.size(); i++) {
            testIdList.add(testItems.get(i).getTestitems_id());
        }
        loadPageItems();
    }
    private void loadPageItems() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();

        Map<String, String> params = new HashMap<>();
        if (chapterId >= 0)
            params.put("chapterId", String.valueOf(chapterId));

        // No pageSize is sent here, so the page size used for totalPages is whatever the response
        // reports.
        params.put("page", String.valueOf(currentPage));
        params.put("uid", String.valueOf(userId));
        GsonRequest<PageCollectData> data = new GsonRequest<>(
                Request.Method.POST,
                ApiEndpoints.baseUrl + ApiEndpoints.collectTestItems,
                PageCollectData.class,
                params,
                new Response.Listener<PageCollectData>() {
                    @Override
                    public void onResponse(PageCollectData response) {
                        // Any answer hides the empty layout, but only a non-empty success list
                        // reaches the handler; an empty page leaves the list as it was.
                        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        if (response.getCode() == 1 && response.getPageCollectTestitems() != null && response.getPageCollectTestitems().getList().size() > 0) {
                            handlePageItemsResponse(response) ;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Request failures switch to the network-error layout.
                        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        ToastUtil.showToast(mContext, "");
                    }
                }
        );
        data.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(data);
    }

    /**
     * 处理网络请求返回
     */
    protected void handlePageItemsResponse(PageCollectData response) {
        testItems = response.getPageCollectTestitems().getList();
        pageSize = response.getPageCollectTestitems().getPageSize();
        totalRow = response.getPageCollectTestitems().getTotalRow() ;

        if (testItems == null || testItems.size() < 0) {
            if (!isLoading) {
                isLoading = false;
                adapter.notifyDataSetChanged();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        } else {
            isLoading = true;
            // Page count from the response; for example, totalRow 25 and pageSize 10 give
            // ceil(2.5) = 3. With pageSize 0 and totalRow 0 the float division gives NaN, which
            // casts to 0 and is raised to 1 below.
            totalPages = (int) Math.ceil((float) totalRow / pageSize);
            if (totalPages == 0) {
                totalPages = 1;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
            // Pages up to totalPages are appended; a response for a later page only marks the end.
            // For example, with 3 pages the request for page 4 sets hasMoreData false.
            if (currentPage <= totalPages) {
                hasMoreData = true;
                appendItems(testItems, testIdList);
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            } else {
                isLoading = false;
                hasMoreData = false;
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullUpRefreshComplete();
            }
        }

        //刷新监听事件
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            // The listener is set again after every page response, replacing the previous one;
            // pull-down returns to page 1 and reloads with isRefreshing set, so old rows are
            // cleared.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                isRefreshing = true;
                listView.setSelection(0);
                currentPage = 1;
                loadPageItems();
                pullListView.onPullDownRefreshComplete();
                pullListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                isRefreshing = false;
                isLoading = false;
                // With totalPages 3 and currentPage 3, 3 is not above 3, so page 4 is requested
                // and its response ends paging; the next pull-up finds 4 > 3 and tells the list
                // there is no more data.
                if (currentPage > totalPages) {
                    hasMoreData = false;
                    pullListView.setHasMoreData(hasMoreData);
                } else {
                    currentPage += 1;
                    loadPageItems();
                    pullListView.onPullUpRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });

        updateRefreshTime();


    }

    private void appendItems(List<PageCollectTestitem> mList,List<Integer> mIdList) {
        if (mList == null) return;

        // Rows are cleared only on the first load or a pull-down; pull-up pages are added after
        // the existing rows.
        if (isRefreshing)
            dataList.clear();

        // pageIdList is replaced rather than extended on every append, so it always holds just the
        // latest id list passed in.
        if (pageIdList != null || pageIdList.size() >= 0){
            pageIdList.clear();
        }

        dataList.addAll(mList);
        pageIdList.addAll(mIdList);

        LogUtils.logDebug("loadListData", "mList=" + mList.size());
        if (adapter == null) {
            // The adapter is created on the first non-empty page with dataList and the id list
            // given at that time; later pages only notify it.
            adapter = new TestitemAdapter(this, dataList, R.layout.view_home_menu6,mIdList);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateRefreshTime();
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        String refreshTime = formatTime(System.currentTimeMillis());
        pullListView.setLastUpdatedLabel(refreshTime);// 设置更新标签
    }

    /**
     * 格式化刷新时间
     */
    private String formatTime(long time) {
        // A zero time gives an empty label; any other value is formatted with dateFormat.
        if (0 == time) {
            return "";
        }
        return dateFormat.format(new Date(time));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId() ;
        switch (id){
            // Only the back button is handled; taps on the empty layout, which also use this
            // listener, match no case.
            case R.id.zhuce1_back:
                FavoriteExamPoDetails.this.finish();
                break;
        }
    }
}
