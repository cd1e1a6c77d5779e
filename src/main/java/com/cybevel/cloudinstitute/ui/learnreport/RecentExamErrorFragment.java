/*
 * Lists recent wrong questions by filling in BaseListFragment's hooks: request URL, parameters,
 * JSON parsing, response check and list extraction. The base class takes parseResponse's result
 * through checkResponse and then parseList. categoryId comes from the arguments in onViewCreated
 * and is only sent when positive.
 */
package com.cybevel.cloudinstitute.ui.learnreport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.learnreport.RecentExamErrorAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.learnreport.RecentErrorListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonFactory;
import com.cybevel.cloudinstitute2.util.UiUtils;

import java.util.HashMap;
import java.util.List;

public class RecentExamErrorFragment extends BaseListFragment {

    private RecentExamErrorAdapter adapter;
    private int categoryId;

    @Override
    public List parseList(Object response) {
        return getErrorList((RecentErrorListData) response);
    }

    /**
     * Returns null when the response or its data is missing; otherwise it returns the list exactly
     * as parsed.
     */
    public List<RecentErrorListData.DataBean.ListBean> getErrorList(RecentErrorListData data) {
        if (data == null) {
            return null;
        }
        RecentErrorListData.DataBean dataBean = data.getData();
        if (dataBean == null) {
            return null;
        }
        List<RecentErrorListData.DataBean.ListBean> list = dataBean.getList();
        return list;
    }

    /**
     * Gson gives null for empty input, which checkErrorList treats as a failed response.
     */
    public RecentErrorListData parseJson(String response) {
        RecentErrorListData data = GsonFactory.getGson().fromJson(response, RecentErrorListData.class);
        return data;
    }

    public static RecentExamErrorFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        RecentExamErrorFragment recentExamErrorFragment = new RecentExamErrorFragment();
        recentExamErrorFragment.setArguments(bundle);
        return recentExamErrorFragment;
    }

    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which getParams treats as no category.
            categoryId = bundle.getInt("categoryId");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // categoryId has to be read before getParams builds a request.
        readArguments();
        getView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        getRefreshLayout().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        getRecyclerView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        // The adapter is given the base class's data list, so items the base adds to that list are
        // what the adapter shows.
        adapter = new RecentExamErrorAdapter(getActivity(), R.layout.item_recent_exam_error, getDataList());
        setAdapter(adapter);
        // Pull-to-refresh is switched off.
        setRefreshEnabled(false);
    }

    @Override
    public int getStartPage() {
        // Paging starts at page 0.
        return 0;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public String getUrl() {
        return ApiUrls.errorsListUrl;
    }

    @Override
    public HashMap<String, String> getParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        // With categoryId 0 the request carries only userId.
        if (categoryId > 0) {
            params.put("categoryId", String.valueOf(categoryId));
        }
        return params;
    }

    @Override
    public Object parseResponse(String response) {
        return parseJson(response);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        return checkErrorList((RecentErrorListData) response);
    }

    public boolean[] checkErrorList(RecentErrorListData recentErrorListData) {
        // Result codes 1 and 20002 both count as success; the second flag returned is always
        // false.
        boolean isRight = recentErrorListData != null && (recentErrorListData.getCode() == 1 || recentErrorListData.getCode() == 20002);
        return new boolean[]{isRight, false};
    }
}
