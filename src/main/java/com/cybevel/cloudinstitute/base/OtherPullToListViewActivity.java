/*
 * Paged list activity over a pull-to-refresh ListView in the EmptyListBaseBinding layout that
 * fetches pages by HTTP POST and parses them through the abstract hooks. Pull-down, reload and the
 * error layout's reset set pageNum to 1 and call loadData; pull-up calls loadData with the current
 * pageNum. A response is parsed to B, validated by checkResponse and turned into items by
 * parseList. The items are added to dataList, which getDataList exposes, and pageNum then
 * advances. The error layout, the centered add panel and the list are switched between loading,
 * empty, error and content states. setAdapter must be called before any response or empty state,
 * because those paths call adapter.notifyDataSetChanged.
 */
package com.cybevel.cloudinstitute.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.EmptyListBaseBinding;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.lee.pullrefresh.ui.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class OtherPullToListViewActivity<B, T> extends DataBindingBaseActivity<EmptyListBaseBinding> implements AdapterView.OnItemClickListener {

    private ListView listView;
    private BaseAdapter adapter;
    private List<T> dataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is advanced after each successful page that is not
     * an empty first page.
     */
    private int pageNum = 1;
    /**
     * A page with fewer items than this marks the end of the data.
     */
    private int pageSize = 10;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListView();
    }

    public void initListView() {
        binding.listView.setPullLoadEnabled(false);
        // Pull-down refresh follows isPullRefreshEnabled, which subclasses can override.
        binding.listView.setPullRefreshEnabled(isPullRefreshEnabled());
        binding.listView.setNoMoreDataText(true, getNoMoreText());
        listView = binding.listView.getRefreshableView();
        UiUtils.applyDivider(listView);
        listView.setMinimumHeight(DensityUtil.dp2px(20));
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        // The add button and the error layout both go to onClick, which tells them apart by view
        // id.
        binding.addAskButton.setOnClickListener(this);
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.errorLayout.setOnClickListener(this);
        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {

            @Override
            public void onReset() {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                // Reset reloads from page 1 and then tells the subclass through onRefresh.
                pageNum = 1;
                loadData();

                OtherPullToListViewActivity.this.onRefresh();
            }
        });
        binding.listView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        pageNum = 1;
                        loadData();

                        OtherPullToListViewActivity.this.onRefresh();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // pageNum is not reset, so this requests the page after the last one
                        // loaded successfully.
                        loadData();

                        OtherPullToListViewActivity.this.onLoadMore();
                    }

                });
        listView.setOnItemClickListener(this);
    }

    public void autoRefresh() {
        pageNum = 1;
        binding.listView.doPullRefreshing(false, 500);
    }

    public void reload(boolean refresh) {
        // Both paths start from page 1. Passing true goes through the widget's pull refresh, and
        // passing false calls loadData and onRefresh directly.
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

    public ListView getListView() {
        return listView;
    }

    protected void loadData() {
        HashMap<String, String> params = getRequestParams();
        // The page key is written into the map from getRequestParams and replaces any page value
        // the subclass put there.
        params.put("page", String.valueOf(pageNum));

        HttpUtil.post(getUrl(), params, new HttpUtil.HttpCallback<String>() {

            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String result) {
                binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                B response = parseResponse(result);
                // checkResponse must return at least two flags: [0] whether the response is
                // usable, and [1] whether the first page should be treated as empty. For example,
                // {true, true} on page 1 shows the empty state; {false, x} is handled as a network
                // error.
                boolean[] checkResult = checkResponse(response);
                if (checkResult[0]) {
                    if (pageNum == 1 && checkResult[1]) {
                        showEmptyOrContent(true);
                        return;
                    }
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    // The threshold is read through getPageSize so that an override of it takes
                    // effect.
                    pageSize = getPageSize();
                    List<T> tempDataList = null;
                    if (response != null) {
                        tempDataList = parseList(response);
                    }
                    // An empty first page shows the empty state. An empty later page, for example
                    // page 3, falls through: nothing is appended, and the size check below then
                    // marks that there is no more data.
                    if (pageNum == 1 && (tempDataList == null || tempDataList.size() == 0)) {
                        showEmptyOrContent(true);
                        return;
                    } else {
                        if (pageNum == 1) {
                            dataList.clear();
                        }
                        binding.centerAddLayout.setVisibility(View.GONE);
                        binding.listView.setVisibility(View.VISIBLE);
                        if (tempDataList != null) {
                            dataList.addAll(tempDataList);
                        }
                        adapter.notifyDataSetChanged();
                        updateLastUpdateTime();
                        updateFooter();

                        // With pageSize 10, a page of 7 items marks the end. pageNum still
                        // advances, and only pull-down completion is reported on this path.
                        if (tempDataList == null || tempDataList.size() < pageSize) {
                            binding.listView.setHasMoreData(false);
                            binding.listView
                                    .onPullDownRefreshComplete();
                            pageNum++;
                            return;
                        }
                        pageNum++;
                        binding.listView
                                .onPullDownRefreshComplete();
                        binding.listView.onPullUpRefreshComplete();
                    }
                } else {
                    // A failed check is handled like a network error, with a null error.
                    this.onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // With nothing listed, the error layout shows a network error; otherwise the
                // existing items stay and a toast is shown.
                if (dataList == null || dataList.size() == 0) {
                    binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                } else {
                    ToastUtil.show(activity, getResources().getString(R.string.error_network_request));
                }

                binding.listView
                        .onPullDownRefreshComplete();
                binding.listView.onPullUpRefreshComplete();
            }
        });
    }

    public void updateFooter() {
        // This runs before pageNum is advanced, so pageNum == 1 means the first page has just
        // loaded. For example, 4 items with pageSize 10 hide the footer.
        if (pageNum == 1 && dataList.size() < pageSize) {
            binding.listView.getFooterLoadingLayout().setVisibility(View.INVISIBLE);
        } else {
            binding.listView.getFooterLoadingLayout().setVisibility(View.VISIBLE);
        }
    }

    public abstract String getUrl();

    public abstract B parseResponse(String response);

    public abstract List<T> parseList(B response);

    public abstract boolean[] checkResponse(B response);

    public abstract HashMap<String, String> getRequestParams();

    public void onRefresh() {}

    public void onLoadMore() {}

    public boolean hasMoreData() {
        return true;
    }

    private void updateLastUpdateTime() {
        String lastUpdateTime = dateFormat
                .format(new Date(System.currentTimeMillis()));
        binding.listView
                .setLastUpdatedLabel(lastUpdateTime);
    }

    public String getEmptyText() {
        return "暂无内容";
    }

    /**
     * On page 1 the list is cleared and the pull-down is completed. When hasMoreData returns
     * false, the method only flags that there is no more data and leaves the layouts as they were.
     * Otherwise isError shows the NO_DATA state with getEmptyText and the centered add panel, and
     * hides the list.
     */
    private void showEmptyOrContent(boolean isError) {
        if (pageNum == 1) {
            dataList.clear();
        }
        adapter.notifyDataSetChanged();

        binding.listView.onPullDownRefreshComplete();

        if (!hasMoreData()) {
            binding.listView
                    .setHasMoreData(false);
            return;
        }

        binding.listView.onPullUpRefreshComplete();

        if (isError && hasMoreData()) {
            binding.errorLayout.setNoDataContent(getEmptyText());
            binding.errorLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);

            binding.centerAddLayout.setVisibility(View.VISIBLE);
            binding.listView.setVisibility(View.GONE);
        } else {
            binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            binding.centerAddLayout.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Default layout for the binding; subclasses may override it.
        return R.layout.activity_review_exam;
    }

    /**
     * Fills the empty-state title and tip. The button text is set in both cases, but isExam alone
     * decides whether the button is shown.
     */
    public void setHeader(String title, String head, boolean isExam, String second) {
        binding.emptyText.setText(title);
        binding.emptyTipText.setText(head);

        if (isExam) {
            binding.addAskButton.setText(second);
            binding.addAskButton.setVisibility(View.VISIBLE);
        } else {
            binding.addAskButton.setText(second);
            binding.addAskButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void onClick(View v) {
        // Any view other than the add button, including the error layout, goes to onLeftClick.
        if (v.getId() != R.id.btn_add_ask) {
            onLeftClick();
        } else {
            onRightClick();
        }
    }

    public void onLeftClick() {}

    public void onRightClick() {}

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    public String getNoMoreText() {
        return "已加载全部";
    }
}
