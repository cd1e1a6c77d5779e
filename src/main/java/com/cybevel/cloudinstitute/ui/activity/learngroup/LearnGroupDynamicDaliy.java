/*
 * Shows one group's daily study records in a refreshable list, topped by a header that summarises
 * the day. The base class requests ApiUrls.daliyLearnUrl with groupId and userId. It then passes
 * the body through parseResponse, checkResponse and parseList. parseList also starts a second
 * request through LearnGroupModel for the header's StudyBean. The result returns to
 * getDnamicDaliySuccess or getDnamicDaliyFailure, which set the title to the day's label when
 * present and either refresh the header or show the empty layout. Loading more is disabled, so
 * each refresh replaces the whole list.
 */
package com.cybevel.cloudinstitute.ui.activity.learngroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.adapter.learngroup.TraceListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.data.learngroup.DynamicDaliyData;
import com.cybevel.cloudinstitute.data.learngroup.LearnDaliyData;
import com.cybevel.cloudinstitute.data.learngroup.StudyBean;
import com.cybevel.cloudinstitute.data.learngroup.TraceData;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.DnamicDaliyHeaderView;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.HashMap;
import java.util.List;

public class LearnGroupDynamicDaliy extends BaseSmartRefreshActivity implements LearnGroupModel.GetDnamicDaliyListener {
    private TraceListAdapter traceAdapter;
    private int groupId;
    private StudyBean studyBean;
    private DnamicDaliyHeaderView headerView;

    @Override
    public Object parseResponse(String response) {
        return parseData(response);
    }

    @Override
    public List parseList(Object object) {
        return toTraceList((LearnDaliyData) object);
    }

    @Override
    public boolean[] checkResponse(Object object) {
        return checkState((LearnDaliyData) object);
    }

    /**
     * Stores the id under "groupId", the key initGroupId reads back.
     */
    public static Intent newIntent(Context context, int groupId) {
        Intent newIntent = new Intent(context, LearnGroupDynamicDaliy.class);
        Bundle bundle = new Bundle();
        bundle.putInt("groupId", groupId);
        newIntent.putExtras(bundle);
        return newIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupId must be set before reload, since getRequestParams sends it. The header is built
        // before initAdapter attaches it, while studyBean is still null.
        initGroupId();
        initViews();
        initAdapter();
        setAdapter(traceAdapter);
        reload(false);
    }

    private void initViews() {
        emptyLayout.setEmptyImageResource(R.drawable.group_study_default);
        getRecyclerView().setBackgroundColor(UiUtils.getColor(R.color.c_gray_bg_05));
        initHeaderView();
    }

    private void initGroupId() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra("groupId", 0);
        }
    }

    private void initHeaderView() {
        headerView = new DnamicDaliyHeaderView(mContext, studyBean);
    }

    private void requestData() {
        LearnGroupModel model = new LearnGroupModel();
        model.getDnamicDaliyData(groupId, this);
    }

    private void initAdapter() {
        traceAdapter = new TraceListAdapter(mContext, getDataList());
        traceAdapter.setHeaderView(headerView);
    }

    @Override
    public String getUrl() {
        return ApiUrls.daliyLearnUrl;
    }

    public List<TraceData> toTraceList(LearnDaliyData learnDaliyData) {
        List<TraceData> traceDataList = learnDaliyData.getData();
        // Every parsed list response starts a header request, so each pull-to-refresh also reloads
        // the header.
        requestData();
        return traceDataList == null ? null : traceDataList;
    }

    public LearnDaliyData parseData(String response) {
        return GsonProvider.getGson().fromJson(response, LearnDaliyData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("groupId", String.valueOf(groupId));
        params.put("userId", String.valueOf(userId));
        return params;
    }

    public boolean[] checkState(LearnDaliyData learnDaliyData) {
        // The first flag is true only for a non-null response with code 1 or 20002; the second
        // flag is always false. For example, code 20002 gives {true,false} and a null response
        // gives {false,false}.
        return new boolean[]{!(learnDaliyData == null || (learnDaliyData.getCode() != 1 && learnDaliyData.getCode() != 20002)), false};
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    public String getEmptyText() {
        return "快成为今天第一个学习的人儿";
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    /**
     * Counts as empty when the response, its StudyBean or a positive percent is missing; a bean
     * with percent 0 is treated as empty.
     */
    private boolean isEmptyData(DynamicDaliyData data) {
        if (data == null) {
            return true;
        }

        StudyBean studyBean = data.getData();
        if (studyBean == null) {
            return true;
        }

        if (studyBean.getPercent() <= 0) {
            return true;
        }

        return false;
    }

    @Override
    public void onRequestError() {
        super.onRequestError();
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
    }

    @Override
    public void getDnamicDaliySuccess(DynamicDaliyData data) {
        // In the empty case a non-null bean is still kept for the title, but the header is not
        // refreshed with it.
        if (isEmptyData(data)) {
            if (data != null) {
                StudyBean dataBean = data.getData();
                if (dataBean != null) {
                    studyBean = dataBean;
                    String today = studyBean.getToday();
                    if (!StringUtils2.isEmpty(today)) {
                        setTitle(today);
                    }
                }
            }
            emptyLayout.setNoDataContent(getEmptyText());
            emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
        } else {
            studyBean = data.getData();
            if (studyBean != null) {
                String today = studyBean.getToday();
                if (!StringUtils2.isEmpty(today)) {
                    setTitle(today);
                }
            }
            refreshHeader();
        }
    }

    private void refreshHeader() {
        headerView.setData(studyBean);
    }

    @Override
    public void getDnamicDaliyFailure() {
        // On failure the title falls back to the bean from an earlier success, if there was one.
        if (studyBean != null) {
            String today = studyBean.getToday();
            if (!StringUtils2.isEmpty(today)) {
                setTitle(today);
            }
        }
        emptyLayout.setNoDataContent(getEmptyText());
        emptyLayout.setErrorType(JeaLightEmptyLayout.NO_DATA);
    }
}
