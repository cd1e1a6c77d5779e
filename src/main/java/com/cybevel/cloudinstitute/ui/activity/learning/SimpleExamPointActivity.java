/*
 * Shows a list of learning items for one home block, with data from the home-block-detail endpoint
 * through the hooks of BaseSmartRefreshActivity. onCreate reads the type, blockItemId and title
 * extras, picks one of two adapters over the shared data list, and then starts the first load. The
 * overrides supply the request URL and parameters, parse the JSON into LearningMoreData, pull out
 * its item list and turn its code into result flags. Tapping an item opens ExamPointActivity only
 * when type is 0; any other type shows a toast.
 */
package com.cybevel.cloudinstitute.ui.activity.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.home.ExamConciseAdapter;
import com.cybevel.cloudinstitute.adapter.home.SimpleExamPointAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.home.LearningDetailData;
import com.cybevel.cloudinstitute.data.home.LearningMoreData;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class SimpleExamPointActivity extends BaseSmartRefreshActivity {
    /**
     * Chooses both the adapter and the tap behaviour: 0 means the simple exam-point list with
     * navigation, and any other value means the concise list with a toast on tap.
     */
    private int type;
    /**
     * Sent as the blockItemId request parameter; it is 0 when the extra is absent.
     */
    private int blockItemId;
    private String title;

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected int getStartPage() {
        // The first page index is zero.
        return 0;
    }

    @Override
    public Object parseResponse(String response) {
        return parseLearningMore(response);
    }

    @Override
    public List parseList(Object response) {
        return getItemList((LearningMoreData) response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return computeResultFlags((LearningMoreData) response);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, so the simple list is the default.
        type = getIntent().getIntExtra("type", 0);
        blockItemId = getIntent().getIntExtra("blockItemId", 0);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        if (type == 0) {
            // Both adapters use the same item layout and wrap the base class's data list, so the
            // parsed items fill either one the same way.
            setAdapter(new SimpleExamPointAdapter(mContext, R.layout.item_simple_exampoint, getDataList()));
        } else {
            setAdapter(new ExamConciseAdapter(mContext, R.layout.item_simple_exampoint, getDataList()));
        }
        // Runs after setAdapter so the loaded items go into the list the adapter already wraps.
        reload(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The cast relies on both adapters holding LearningDetailData items.
        LearningDetailData learningDetailData = (LearningDetailData) adapter.getItem(position);
        if (type == 0) {
            AnalyticsUtil.recordEvent("index_limit_free_course_more_testitems_click", String.valueOf(learningDetailData.getId()));
            Intent intent = new Intent(mContext, ExamPointActivity.class);
            intent.putExtra("id", learningDetailData.getId());
            // Always opens the detail screen at index 0, whichever item was tapped.
            intent.putExtra("index", 0);
            mContext.startActivity(intent);
        } else {
            ToastUtil.showToast(mContext, "功能开发中，敬请期待");
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.homeBlockDetailUrl;
    }

    /**
     * Returns null if the response, its data or its item list is missing; otherwise it returns the
     * server's list as it is.
     */
    public List<LearningDetailData> getItemList(LearningMoreData response) {
        if (response == null) {
            return null;
        }
        LearningMoreData.LearningMoreListData learningMoreListData = response.getData();
        if (learningMoreListData == null) {
            return null;
        }
        List<LearningDetailData> learningDetailDataList = learningMoreListData.getItems();
        if (learningDetailDataList == null) {
            return null;
        }
        return learningDetailDataList;
    }

    public LearningMoreData parseLearningMore(String response) {
        // Gson throws on malformed JSON; it is not caught here.
        return GsonProvider.getGson().fromJson(response, LearningMoreData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        // The user id is read at each request, so it follows the currently logged-in user.
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("blockItemId", String.valueOf(blockItemId));
        httpParamsMap.put("userId", String.valueOf(userId));
        return httpParamsMap;
    }

    /**
     * The flags are [success, empty, third]. A null response gives all false. Code 20002 gives
     * {true, false, false}, code 20004 gives {false, true, false}, and the third flag is always
     * false.
     */
    public boolean[] computeResultFlags(LearningMoreData response) {
        boolean successFlag = response != null && (response.getCode() == 1
                || response.getCode() == 20002);
        boolean emptyFlag = (response != null && response.getCode() == 20004);
        return new boolean[]{successFlag, emptyFlag, false};
    }
}
