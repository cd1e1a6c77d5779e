/*
 * Shows a paged list of books for the shop of the hosting BookHomeActivity, loaded with Volley
 * POST requests. onCreateView inflates the layout, wires the views in initViews, then resetAndLoad
 * asks for page 1. A response with rows goes to showBookListData, which appends them and installs
 * the refresh and item-click listeners; an empty response on first load switches to the empty
 * panel instead. The fields currentPage, isRefresh, isFirstLoad and pageCount coordinate paging: a
 * pull-down returns to page 1 and replaces the rows, and a pull-up moves to the next page and
 * appends. The filter screen returns a category id through onActivityResult, which reloads the
 * list with that category and fetches its display name.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.BookListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BookListBean;
import com.cybevel.cloudinstitute.data.BookListData;
import com.cybevel.cloudinstitute.data.BookListDetails;
import com.cybevel.cloudinstitute.data.TreeBean;
import com.cybevel.cloudinstitute.ui.activity.BookDetailsAcctivity;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectBookTestItemActivity;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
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
 * 教材 书城 -教材列表
 */
public class BookListFragment extends BaseFragment {
    public static String TAG2 = "o";
    private View rootView;
    private BookHomeActivity activity;
    private Context activityContext;
    private PullToRefreshListView refreshListView;
    private JeaEmptyLayout jeLayout;
    private BookListAdapter adapter;// 列表简单适配器

    /**
     * Stays true until a response with rows has been shown; while it is true, a response without
     * rows switches to the empty panel instead of keeping the current list.
     */
    private boolean isFirstLoad = true;// 判断是否为最新
    /**
     * Reset to 1 by resetAndLoad, by a pull-down and by a new filter; raised by one only in
     * onPullUpToRefresh, and only while it is below pageCount.
     */
    private int currentPage = 1;// 一次发出 请求的 页数
    /**
     * Passed to the list view with setHasMoreData so the view knows whether further pages can
     * load.
     */
    boolean hasMore = true;
    /**
     * When true, appendBooks clears list before adding the new page, so the response replaces the
     * rows instead of extending them; a pull-up sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Month-day hour:minute text used for the list's last-updated label.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The backing rows, shared by reference with BookListAdapter; changes here appear after
     * notifyDataSetChanged, and the item-click handler indexes it by position.
     */
    private List<BookListDetails> list = new ArrayList<BookListDetails>();
    private TextView tv_category;// 分类名
    private TextView tv_selected;// 筛选
    private ListView listView;
    private RelativeLayout centerAddLayout;// 中等组件布局
    private int uid;// 用户id
    /**
     * totalRow and pageSize are copied from each response with rows and used to derive pageCount.
     */
    private int totalRow;
    private int pageSize;
    private int pageCount;// 总页数
    /**
     * Sent as category_id only when above 0; 0 means the request carries no category filter.
     */
    private int filterCategoryId;// 选中的3级目录id   区分 二级分类id
    /**
     * Set only by a successful loadCategoryName reply and passed to the details screen; it stays 0
     * until such a reply arrives.
     */
    private int categoryId;// 分类树返回的二级或三级目录id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept because setContentVisible falls back to looking views up in it.
        rootView = inflater.inflate(R.layout.fragmen_favorit_ex1, container, false);
        // The cast requires a BookHomeActivity host; requestBookList reads the shop id from it.
        activity = (BookHomeActivity) getActivity();
        activityContext = activity;
        // initViews must run before the first request, because the response callbacks use
        // jeLayout, refreshListView and listView.
        initViews(rootView);
        resetAndLoad();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_book_selected:
                //进入 更多筛选界面
                Intent intent = new Intent(getActivity(), SelectBookTestItemActivity.class);
                intent.putExtra("type", 1);// 0 模拟  1 教材
                // Passes the last category chosen on the filter screen, or 0 before any filter has
                // been returned.
                intent.putExtra("cid", selectCid);
                // Request code 0 matches the check in onActivityResult.
                startActivityForResult(intent, 0);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                break;
            case R.id.error_layout:
                // Tapping the error view shows the loading state again and reloads page 1,
                // replacing the current rows.
                jeLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                isRefresh = true;
                resetAndLoad();
                break;
            default:
                break;
        }
    }


    /**
     * 重置当前页，并且重新加载
     */
    private void resetAndLoad() {
        currentPage = 1;
        // The user id is read again on every reload, so it reflects the login at that moment.
        uid = BaseApplication.getInstance().getUserId();
        requestBookList();
    }

    /**
     * 请求教材列表
     */
    private void requestBookList() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(currentPage));
        params.put("shop_id", String.valueOf(activity.getShopId()));
        if (filterCategoryId > 0) {// 替换二级目录id
            params.put("category_id", String.valueOf(filterCategoryId));
        }
        params.put("uid", String.valueOf(uid));
        // POSTs to baseUrl + bookList and parses the body into BookListBean through GsonRequest.
        GsonRequest<BookListBean> bookDetailsRequest = new GsonRequest<>(Request.Method.POST, ApiEndpoints.baseUrl
                + ApiEndpoints.bookList, BookListBean.class, params, new Response.Listener<BookListBean>() {
            @Override
            public void onResponse(BookListBean bookListBean) {
                // Hides the status overlay first, so neither the loading nor the error state
                // survives whichever branch follows.
                jeLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                //code == 1  请求数据成功，且存在数据
                if (bookListBean.getCode() == 1 && bookListBean.getData() != null
                        && bookListBean.getData().getList() != null
                        && bookListBean.getData().getList().size() > 0) {
                    // false means the list is shown and the empty panel is hidden.
                    setContentVisible(false);
                    showBookListData(bookListBean.getData());
                } else if (isFirstLoad) {// 如果没有数据,且为最新，显示最新对应的组件
                    // When this is a later page with no rows, neither branch runs and the rows
                    // already shown stay.
                    setContentVisible(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Leaves the error view showing; a tap on it goes through the error_layout case in
                // onClick and retries.
                jeLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            }
        });
        HttpRetryPolicy h = new HttpRetryPolicy();
        // Each request gets a fresh HttpRetryPolicy before it is queued.
        bookDetailsRequest.setRetryPolicy(h);
        requestQueue.add(bookDetailsRequest);
    }

    /**
     * 获得网络请求的完整数据,展示数据
     */
    protected void showBookListData(BookListData bookListData) {
        //判断空布局是否显示
        jeLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        List<BookListDetails> data = bookListData.getList();
        pageSize = bookListData.getPageSize();
        totalRow = bookListData.getTotalRow(); // 总记录数

        if (data == null || data.size() < 0) {
            if (!isFirstLoad) {
                isFirstLoad = false;
                adapter.notifyDataSetChanged();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        } else {
            isFirstLoad = false;
            // Float division so a partial page still counts: totalRow 45 with pageSize 20 gives
            // 2.25, which rounds up to 3 pages.
            pageCount = (int) Math.ceil((float) totalRow / (float) pageSize);
            // A totalRow of 0 yields 0 pages; it is raised to 1 so that page 1 is still accepted
            // by the check below.
            if (pageCount == 0) {
                pageCount = 1;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
            if (currentPage <= pageCount) {
                // This is reached right after the pageCount == 0 branch too, because page 1 <= 1,
                // so hasMore ends up true there. The list is told too, so a refresh or a new filter
                // after the last-page toast loads further pages again.
                hasMore = true;
                refreshListView.setHasMoreData(hasMore);
                // Rows are appended before the refresh indicators are closed, so the list already
                // holds the new page when they finish.
                appendBooks(data);
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            } else {
                // A page beyond pageCount is not appended; its rows are dropped and paging stops.
                isFirstLoad = false;
                hasMore = false;
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullUpRefreshComplete();
            }
        }
        // The listeners are installed here, so pull gestures and item taps are only wired after
        // the first response that carries rows.
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefresh = true;
                // A pull-down scrolls to the top, returns to page 1 and requests it with isRefresh
                // set, so the reply replaces the list.
                listView.setSelection(0);
                currentPage = 1;
                requestBookList();
                refreshListView.onPullDownRefreshComplete();
                refreshListView.onPullDownRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-up appends (isRefresh false) and is never treated as a first load, so an
                // empty later page keeps the current rows.
                isRefresh = false;
                isFirstLoad = false;
                // pageCount comes from the last response. With 3 pages, a pull-up on page 3 shows
                // the last-page toast instead of requesting page 4.
                if (currentPage >= pageCount) {
                    ToastUtil.show(getActivity(), "已到达最后一页！");
                    hasMore = false;
                    refreshListView.setHasMoreData(hasMore);
                } else {
                    currentPage += 1;
                    requestBookList();
                    refreshListView.onPullUpRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
        // 设置刷新时间
        updateRefreshTime();
        // 打开详情
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getActivity(), BookDetailsAcctivity.class);
                // position indexes list directly; categoryId is 0 when loadCategoryName has not
                // answered.
                intent.putExtra("bookId", list.get(position).getId());
                intent.putExtra("category_id", categoryId);
                intent.putExtra("bookName", list.get(position).getBook_name());

                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            }
        });
    }


    /**
     * 给页面中全局数据赋值
     *
     * @param booklist List<BookListDetails>
     */
    private void appendBooks(List<BookListDetails> booklist) {
        // A null page returns without touching list, the adapter or the refresh time.
        if (booklist == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }
        list.addAll(booklist);

        // The adapter is created from the first page with rows and bound to the shared list; later
        // pages only need notifyDataSetChanged.
        if (adapter == null) {
            adapter = new BookListAdapter(activityContext, list, R.layout.view_book_menu1);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateRefreshTime();// 更新'数据刷新时间'
    }

    private void initViews(View v) {
        // 获得当前item的分类title
        tv_category = (TextView) v.findViewById(R.id.tv_book_category);
        // 更多筛选
        tv_selected = (TextView) v.findViewById(R.id.tv_book_selected);
        // 列表
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.ll_tab11_lsv);
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.ll_tab11_lsv);
        // Pull-up loading is turned off while scroll loading is turned on, as the library's two
        // loading switches.
        refreshListView.setPullLoadEnabled(false);// 上拉加载
        tv_selected.setOnClickListener(this);
        refreshListView.setScrollLoadEnabled(true); // 滚动到底自动加载
        listView = refreshListView.getRefreshableView();
        UiUtils.applyDivider(listView); // 设置分割线
        listView.setMinimumHeight(DensityUtil.dip2px(20.0F));// 列表最小高度
        // A transparent selector means tapped rows show no highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVisibility(View.VISIBLE);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFooterDividersEnabled(false);
        // 中等布局 初始化
        centerAddLayout = (RelativeLayout) v.findViewById(R.id.ll_center_add);
        centerAddLayout.setOnClickListener(this);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_empty);
        // Sets the empty panel's text; setContentVisible(false) keeps that panel hidden and the
        // list visible at start.
        tvContent.setText("考点集为空");
        setContentVisible(false);
        jeLayout = (JeaEmptyLayout) v.findViewById(R.id.error_layout);
        // The loading state stays until the first response or error replaces it.
        jeLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        jeLayout.setOnClickListener(this);
    }


    private void updateRefreshTime() {
        long currentTime = System.currentTimeMillis();
        String time = formatTime(currentTime);
        refreshListView.setLastUpdatedLabel(time);
    }

    /**
     * 格式化时间
     */
    private String formatTime(long time) {
        // A zero timestamp yields an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }
        return sdf.format(new Date(time));
    }


    // 组件处理返回来的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 200 and data is handled; any other result leaves
        // the list as it is.
        if (requestCode == 0 && resultCode == 200 && data != null) {
            Bundle councilBundle = data.getExtras();
            if (councilBundle != null) {
                // Both fields take the same c_id: selectCid drives the label and the next filter
                // launch, while filterCategoryId goes into the request.
                selectCid = (Integer) councilBundle.get("c_id");
                filterCategoryId = (Integer) councilBundle.get("c_id");// 此处是选好筛选选项后 获得的三级目录id
            }

            // A positive id fetches its category path for the label; 0 or less shows 全部 without a
            // request.
            if (selectCid > 0) {
                loadCategoryName(selectCid);
            } else {
                tv_category.setText("全部");
            }

            // The state is reset as on a first load, so the reply replaces the rows and an empty
            // reply shows the empty panel.
            currentPage = 1;
            isFirstLoad = true;
            isRefresh = true;
            requestBookList();
        }
    }

    /**
     * 请求分类id所对应的分类名称
     *
     * @param cid 分类id
     */
    private void loadCategoryName(final int cid) {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        // Without a positive cid the request carries no category_id.
        if (cid > 0) {
            params.put("category_id", String.valueOf(cid));
        }
        GsonRequest<TreeBean> bookDetailsRequest = new GsonRequest<>(Request.Method.POST, ApiEndpoints.baseUrl
                + ApiEndpoints.categoryTree, TreeBean.class, params, new Response.Listener<TreeBean>() {
            @Override
            public void onResponse(TreeBean categoryTree) {
                // The label and categoryId change only when the reply has code 1.
                if (categoryTree != null && categoryTree.getCode() == 1) {
                    String name = "";
                    // With first name A, second B and no third name, the label is A>B and
                    // categoryId takes the second-level id; with third name C it is A>B>C and
                    // takes the third-level id.
                    if (StringUtils2.isEmpty(categoryTree.getThird_category_name())) {
                        name = categoryTree.getFirst_category_name() + ">" + categoryTree.getSecond_category_name();
                        categoryId = categoryTree.getSecond_category_id();
                    } else {
                        name = categoryTree.getFirst_category_name() + ">" + categoryTree.getSecond_category_name() + ">"
                                + categoryTree.getThird_category_name();
                        categoryId = categoryTree.getThird_category_id();

                    }
                    tv_category.setText(name); // 返回数据，赋值
                }
            }
        }, new Response.ErrorListener() {
            // An error clears the label, so it never names the previous category.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tv_category.setText("");
            }
        });
        HttpRetryPolicy h = new HttpRetryPolicy();
        bookDetailsRequest.setRetryPolicy(h);
        requestQueue.add(bookDetailsRequest);
    }

    /**
     * 设置中等布局组件或者其他布局
     *
     * @param isGone true:中等布局
     */
    private void setContentVisible(boolean isGone) {
        // The views are looked up from rootView when a field is still null, so this works even if
        // it is called before initViews has assigned them.
        if (centerAddLayout == null) {
            centerAddLayout = (RelativeLayout) rootView.findViewById(R.id.ll_center_add);
        }
        if (refreshListView == null) {
            refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.ll_tab11_lsv);
        }
        if (jeLayout == null) {
            jeLayout = (JeaEmptyLayout) rootView.findViewById(R.id.error_layout);
        }
        // true shows only the empty panel; false hides it and shows both the list and the status
        // overlay.
        if (isGone) {
            centerAddLayout.setVisibility(View.VISIBLE);
            refreshListView.setVisibility(View.GONE);
            jeLayout.setVisibility(View.GONE);
        } else {
            centerAddLayout.setVisibility(View.GONE);
            refreshListView.setVisibility(View.VISIBLE);
            jeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 until the filter screen returns a category.
     */
    private int selectCid = 0;
}
