/*
 * Shows the item list of one home block, chosen by the blockItemId intent extra, by filling the
 * hooks of BaseSmartRefreshActivity: the request URL and parameters, Gson parsing into
 * LearningMoreData, status flags from the response code, and the item list. onCreate reads the
 * extras, sets a ProductClassAdapter over getDataList() and calls reload(false). Tapping an item
 * records a statistics event with the item's id and opens ProductLessonActivity for it.
 */
package com.cybevel.cloudinstitute.ui.activity.learning;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.home.ProductClassAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.home.LearningMoreData;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonActivity;
import com.cybevel.cloudinstitute.util.analysis.EventStatistics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductClassActivity extends BaseSmartRefreshActivity {
    private int blockItemId;
    private String pageTitle;

    @Override
    public boolean[] checkResponse(Object data) {
        return buildStatusFlags((LearningMoreData) data);
    }

    @Override
    public List parseList(Object data) {
        return extractItems((LearningMoreData) data);
    }

    @Override
    public Object parseResponse(String res) {
        return parseLearningMore(res);
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockItemId = getIntent().getIntExtra("blockItemId", 0);
        pageTitle = getIntent().getStringExtra("title");
        setTitle(pageTitle);
        // The adapter gets the base class's list before reload(false) starts the first request.
        ProductClassAdapter productClassAdapter = new ProductClassAdapter(mContext, R.layout.item_product_class, getDataList());
        setAdapter(productClassAdapter);
        reload(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The clicked item's id goes both to the statistics event and to ProductLessonActivity.
        LearningDetailData detailData = (LearningDetailData) adapter.getItem(position);
        EventStatistics.recordEvent("index_special_elevation_course_more_special_topic_click",String.valueOf(detailData.getId()));
        ProductLessonActivity.start(mContext, detailData.getId());
    }

    @Override
    public String getUrl() {
        return ApiUrls.homeBlockDetailUrl;
    }

    /**
     * Returns null when the response, its data or its items are missing; otherwise it returns the
     * items list itself.
     */
    public List<LearningDetailData> extractItems(LearningMoreData data) {
        if (data == null) {
            return null;
        }
        LearningMoreData.LearningMoreListData listData = data.getData();
        if (listData == null) {
            return null;
        }
        ArrayList<LearningDetailData> items = listData.getItems();
        if (items == null) {
            return null;
        }
        return items;
    }

    public LearningMoreData parseLearningMore(String data) {
        // Gson throws on malformed JSON.
        return GsonProvider.getGson().fromJson(data, LearningMoreData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // Read on each request, so the parameters follow the current login.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("blockItemId", String.valueOf(blockItemId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    /**
     * Flags in the order hasData, isNoMore, isError. Codes 1 and 20002 count as data and 20004 as
     * no more; isError is always false, and a null response gives all three false. Example: code
     * 20004 gives {false, true, false}.
     */
    public boolean[] buildStatusFlags(LearningMoreData learningMoreData) {
        boolean hasData = learningMoreData != null && (
                learningMoreData.getCode() == 1
                        || learningMoreData.getCode() == 20002);
        boolean isNoMore = learningMoreData != null && learningMoreData.getCode() == 20004;
        boolean isError = false;

        return new boolean[]{hasData, isNoMore, isError};
    }
}
