/*
 * Lists the user's photo-search history in one request and lets the user reopen a past search.
 * initData sets up the title and count label, creates the CameraModel and attaches the adapter
 * over getDataList(), then calls reload(false). The response passes through parseResponse (Gson
 * into PhotoSearchHistoryBean), checkResponse (status flags) and parseList (items plus count
 * label). Tapping an item reruns the search for its stored image and category, caches the
 * resulting SearchQuestionBean and opens PhotoSearchAnalysisActivity, which reads that cache entry
 * and removes it on destroy.
 */
package com.cybevel.cloudinstitute.ui.activity.photosearchquestions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.photosearchquestions.PhotoSearchHistoryAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.data.photosearchquestions.PhotoSearchHistoryBean;
import com.cybevel.cloudinstitute.data.photosearchquestions.PhotoSearchHistoryData;
import com.cybevel.cloudinstitute.data.photosearchquestions.PhotoSearchHistoryItem;
import com.cybevel.cloudinstitute.model.CameraModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtils;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.util.HashMap;
import java.util.List;

public class PhotoSearchHistory extends BaseSmartRefreshActivity {
    private TextView historyCountView;
    private CameraModel cameraModel;

    @Override
    public Object parseResponse(String result) {
        return parseHistoryBean(result);
    }

    @Override
    public List parseList(Object object) {
        // A response that is not a PhotoSearchHistoryBean throws ClassCastException at this cast.
        return bindHistory((PhotoSearchHistoryBean) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkStatus((PhotoSearchHistoryBean) object);
    }

    /**
     * Convenience launcher; the context must be able to start an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoSearchHistory.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Order matters: the count label, CameraModel and adapter all exist before reload(false)
        // requests data that bindHistory and onItemClick use.
        initTitleViews();
        initViews();
        initAdapter();
        reload(false);
    }

    private void initViews() {
        cameraModel = new CameraModel();
    }

    @Override
    protected void preInit() {

    }

    private void initTitleViews() {
        StatusBarUtils.setStatusBarMode(this, false, true);
        StatusBarUtils.setStatusBarDark(true, this);
        setTitle("搜题历史");
        historyCountView = (TextView) findViewById(R.id.tvHistoryCount);
    }

    private void initAdapter() {
        setAdapter(new PhotoSearchHistoryAdapter(mContext,getDataList()));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_search_history;
    }

    @Override
    public String getUrl() {
        return ApiUrls.photoSearchHistoryUrl;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The user id comes from the application singleton and is sent as a string parameter.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();

        params.put("userId", String.valueOf(userId));

        return params;
    }

    /**
     * 解析数据
     */
    public List<PhotoSearchHistoryItem> bindHistory(PhotoSearchHistoryBean data) {
        // A bean whose data part is null yields a null list and leaves the count label unchanged.
        PhotoSearchHistoryData photoSearchHistoryData = data.getData();
        if (photoSearchHistoryData == null) {
            return null;
        }

        List<PhotoSearchHistoryItem> items = photoSearchHistoryData.getItems();
        // 显示条数
        if (items != null && items.size() > 0) {
            historyCountView.setText("共" + items.size() + "条历史");
            historyCountView.setVisibility(View.VISIBLE);
        } else {
            historyCountView.setVisibility(View.GONE);
        }
        return items;
    }

    public PhotoSearchHistoryBean parseHistoryBean(String result) {
        Gson gson = GsonProvider.getGson();
        PhotoSearchHistoryBean historyBean = gson.fromJson(result, PhotoSearchHistoryBean.class);
        return historyBean;
    }

    /**
     * 求状态
     */
    public boolean[] checkStatus(PhotoSearchHistoryBean data) {
        // The first flag is true for codes 1 and 20002, and the second only for 20004. Both flags
        // are false for a null bean or any other code, and they are never both true.
        boolean[] flags = new boolean[2];
        flags[0] = data != null &&
                (data.getCode() == 1 || data.getCode() == 20002);
        flags[1] = data != null && data.getCode() == 20004;
        return flags;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The base handling runs before the double-tap guard, so it happens even for a rejected
        // second tap.
        super.onItemClick(adapter, view, position);
        // 避免双击事件
        if (DoubleClickUtils.isFastDoubleClick(view, 1000L)) {
            return;
        }
        // The position indexes getDataList() directly, as this list has no header.
        PhotoSearchHistoryItem item = (PhotoSearchHistoryItem) getDataList().get(position);
        // The event is recorded with the item's id before the search starts.
        AnalyticsUtils.recordEvent("ocr_search_history_timu_click", String.valueOf(item.getId()));
        String imgPath = item.getSearchImg();
        // The search is repeated from the stored image with type 0 and the item's category.
        searchQuestion(item.getCategoryId(),0, imgPath);
    }

    private void searchQuestion(int categoryId,int type, final String coverImg) {
        showWaitDialog("正在加载...");
        cameraModel.postSearchQuestiontMessage(this,categoryId,type,coverImg, new CameraModel.SearchQuestionListener() {
            @Override
            public void searchQuestionSuccess(SearchQuestionBean bean) {
                hideWaitDialog();
                // Cached before startActivity, so the analysis screen finds the bean when it reads
                // the same key.
                CacheManager.getInstance(mContext).put("searchQuestionBean", bean);
                Intent intent = new Intent();
                // Position 0 and is_all 1 open the analysis at the first question with the
                // all-questions title.
                intent.putExtra("position", 0);
                intent.putExtra("is_all", 1);
                intent.putExtra("cover_img", coverImg);
                intent.setClass(PhotoSearchHistory.this, PhotoSearchAnalysisActivity.class);
                startActivity(intent);
            }

            @Override
            public void searchQuestionFailure() {
                hideWaitDialog();
                ToastUtil.show(mContext, "网络加载失败,请稍后重试!");
            }

            @Override
            public void onNetWorkError(Throwable e) {
                hideWaitDialog();
                ToastUtil.show(mContext, "网络加载失败,请稍后重试!");
            }
        });
    }


    /**
     * 不需要刷新
     */
    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    /**
     * 不需要加载更多
     */
    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    /**
     * 错误页面是否可点击
     */
    @Override
    public boolean isErrorViewEnabled() {
        return true;
    }

    /**
     * 每页条数
     */
    @Override
    public int getPageSize() {
        return 500;
    }

    /**
     * 起始页码
     */
    @Override
    protected int getStartPage() {
        return 0;
    }
}
