/*
 * Loads the signed-in user's favorite exam points and shows them as an expandable category tree in
 * a RecyclerView. onCreate reads the current second category id, builds the views and sends a POST
 * request with page and uid. A non-empty categoryList in the response goes to showCategories,
 * which moves the category holding that id to the front and hands the list to a
 * TreeRecyclerAdapter. Any other result shows a centered no-data layout. A chapter tap, or a
 * FavoritePointEvent received through EventBus, opens FavoriteExamPoDetails for a logged-in user
 * and otherwise sends the user to sign-in.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CategoryListData;
import com.cybevel.cloudinstitute.data.Chapter;
import com.cybevel.cloudinstitute.data.PageChapterBean;
import com.cybevel.cloudinstitute.event.FavoritePointEvent;
import com.cybevel.cloudinstitute.model.favoritePointModel.ExamTreeItemParent;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpRetryPolicy;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FavoritePointActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView submitView;
    private TextView titleView; // title
    private ImageView backButton; // 返回按钮
    private JeaEmptyLayout emptyLayout;
    private RelativeLayout addLayout; // 居中的添加按钮
    private TextView emptyTextView;

    /**
     * Request page number; loadData always resets it to 1, and no other code here changes it.
     */
    private int page;
    private int userId;
    /**
     * Second category id captured once in onCreate; showCategories compares chapter and
     * book-package category_id values against it.
     */
    private int categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_list_layout);

        // This must be read before loadData, because the response handler uses categoryId to
        // reorder the categories.
        categoryId = BaseApplication.getInstance().getSecondCategoryId();
        initViews();
        loadData();

        // This subscribes onEventMainThread to FavoritePointEvent; onDestroy unregisters it so the
        // bus does not keep a reference to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化等视图组件
     */
    private void initViews() {

        addLayout = (RelativeLayout) findViewById(R.id.ll_center_add);
        // The activity itself is the click listener; onClick handles only the back button and
        // passes every other id to BaseActivity.onClick.
        addLayout.setOnClickListener(this);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        emptyLayout.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("");

        recyclerView = (RecyclerView) findViewById(R.id.rl_errorexam);
        // Six-column grid layout for the tree items.
        recyclerView.setLayoutManager(new GridLayoutManager(FavoritePointActivity.this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        submitView = (TextView) findViewById(R.id.iv_singup);
        submitView.setOnClickListener(this);

        emptyTextView = (TextView) findViewById(R.id.tv_empty);
        emptyTextView.setText("您没有收藏过考点");

        // The submit view keeps its click listener but is hidden, so it cannot be tapped on this
        // screen.
        submitView.setVisibility(View.GONE);
    }

    private void loadData(){

        page = 1;
        userId = BaseApplication.getInstance().getUserId();

        // The loading state is set before the user check; when userId is 0 or less, no request is
        // sent and the loading state stays on screen.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        if (userId > 0) {
            requestFavoritePoints();
        }
    }

    private void requestFavoritePoints() {

        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("uid", String.valueOf(userId));
        // Parameters go out as a form POST, and the body is parsed into PageChapterBean.
        GsonRequest<PageChapterBean> request = new GsonRequest<PageChapterBean>(com.android.volley.Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.userCollect1, PageChapterBean.class, params, new Response.Listener<PageChapterBean>() {
            @Override
            public void onResponse(PageChapterBean response) {
                // Success needs code 1 and a non-null, non-empty categoryList; code 0, a null list
                // or an empty list all take the no-data branch.
                if (response.getCode() == 1 && response.getCategoryList() != null && response.getCategoryList().size() > 0) {
                    emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                    showCategories(response.getCategoryList());
                } else {
                    emptyLayout.setNoDataContent("您没有收藏过考点");
                    emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                    showCenteredEmptyLayout();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only non-auth failures show a toast; in both cases the empty layout is hidden.
                if (!HttpUtil.isAuthError(error)) {
                    ToastUtil.show(mContext, "");
                }
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            }
        });
        request.setRetryPolicy(new HttpRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * 居中显示空界面
     */
    private void showCenteredEmptyLayout() {

        // Hides the icon, paints the content's parent white, and moves the text from the vertical
        // center to a fixed offset near the top.
        emptyLayout.setIconVisibility(View.GONE);

        View llContent = emptyLayout.getLLContentView();
        ((View) llContent.getParent()).setBackgroundColor(Color.WHITE);
        // The cast requires the content view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Passing 0 as the anchor clears the CENTER_IN_PARENT rule, so only horizontal centering
        // and the 76dp top margin position the content.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        params.topMargin = DensityUtil.dipToPx(76.0F);
        // Re-lays out the view so the changed params take effect.
        llContent.requestLayout();
    }

    /**
     * 改变章节列表展示顺序
     *
     * @param categoryList
     */
    protected void showCategories(ArrayList<CategoryListData> categoryList) {

        emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
        recyclerView.setVisibility(View.VISIBLE);

        // 将用户选择专业所属章节放在最前面
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getChapterList() != null && categoryList.get(i).getChapterList().size() > 0) {
                for (int j = 0; j < categoryList.get(i).getChapterList().size(); j++) {
                    if (categoryId == categoryList.get(i).getChapterList().get(j).getCategory_id()) {
                        CategoryListData category = categoryList.get(i);
                        categoryList.remove(i);
                        categoryList.add(0, category);
                        break;
                    }
                }
            } else if (categoryList.get(i).getRlBookPackageList() != null && categoryList.get(i).getRlBookPackageList().size() > 0) {
                for (int j = 0; j < categoryList.get(i).getRlBookPackageList().size(); j++) {
                    if (categoryId == categoryList.get(i).getRlBookPackageList().get(j).getCategory_id()) {
                        CategoryListData category = categoryList.get(i);
                        categoryList.remove(i);
                        categoryList.add(0, category);
                        break;
                    }
                }
            }
        }

        // Wraps each category in an ExamTreeItemParent to make the adapter's item list.
        List list = ItemFactory.createItemList(categoryList, ExamTreeItemParent.class);

        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(ViewHolder viewHolder, final BaseItem data, int position) {

                // Login is checked at tap time, not when the list is built.
                if (BaseApplication.getInstance().isLoggedIn()) {
                    // The cast requires the clicked item's data to be a Chapter.
                    Chapter chapter = ((Chapter) data.getData());
                    LogUtils.logVerbose(chapter.toString());

                    Intent intent = new Intent(mContext, FavoriteExamPoDetails.class);
                    // The chapter id and title are passed as strings to the detail screen.
                    intent.putExtra("", String.valueOf(chapter.getId()));
                    intent.putExtra("titleName", String.valueOf(chapter.getTitle()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);

                }else {
                    ToastUtil.show(FavoritePointActivity.this,R.string.unlogin);
                    SignInNavigator.startSignIn(FavoritePointActivity.this);
                }

            }
        });
        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
        adapter.setDatas(list);

        recyclerView.setAdapter(adapter);
        // The adapter is notified after being attached, as long as the list is idle or not
        // computing a layout.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * EventBus FavoritePointEvent
     */
    public void onEventMainThread(FavoritePointEvent event) {
        if (event != null) {
            if (BaseApplication.getInstance().isLoggedIn()) {

                Intent intent = new Intent(mContext, FavoriteExamPoDetails.class);
                intent.putExtra("", String.valueOf(event.getId()));
                intent.putExtra("titleName", String.valueOf(event.getTitle()));
                startActivity(intent);
                overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            } else {
                ToastUtil.show(FavoritePointActivity.this, R.string.unlogin);
                SignInNavigator.startSignIn(FavoritePointActivity.this);
            }

        }
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first; the back button then closes the screen.
        super.onClick(v);

        int id = v.getId();
        switch (id) {
            case R.id.zhuce1_back: {
                finish();
                break;
            }
        }
    }

}
