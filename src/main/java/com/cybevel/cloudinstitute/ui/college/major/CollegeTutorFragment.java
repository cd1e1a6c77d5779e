/*
 * Lists the tutors for one college and major, loaded from findTutorByCollegeAndMajorUrl.
 * newInstance stores the college name under the key schoolName and the major under majorName, and
 * onViewCreated reads them before the first load so that getParams can send them. parseResponse
 * and parseList turn the JSON into DataBean rows shown by CollegeTutorListAdapter. The fragment is
 * subscribed to EventBus from view creation until onDestroy, and its only handler calls
 * setRefreshEnabled(false).
 */
package com.cybevel.cloudinstitute.ui.college.major;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.college.CollegeTutorListAdapter;
import com.cybevel.cloudinstitute.base.BaseListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.college.CollegeTutorListData;
import com.cybevel.cloudinstitute.event.collegeMajor.RefreshCollegeMajorDataEvent;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 导师信息
 *
 */

public class CollegeTutorFragment extends BaseListFragment<CollegeTutorListData, CollegeTutorListData.DataBean> {
    private CollegeTutorListAdapter tutorAdapter;
    /**
     * Holds the college name. It is stored under the argument key schoolName and sent under the
     * same request parameter name.
     */
    private String schoolName;
    private String majorName;

    public static CollegeTutorFragment newInstance(String collegeName, String majorName) {
        Bundle arg = new Bundle();
        CollegeTutorFragment fragment = new CollegeTutorFragment();
        if (!StringUtils2.isEmpty(collegeName)) {
            // This key must match the one loadArguments reads.
            arg.putString("schoolName", collegeName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            arg.putString("majorName", majorName);
        }
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before reload, because getParams reads schoolName and majorName.
        loadArguments();

        // The guarded registration makes a second onViewCreated call harmless, because EventBus
        // would reject registering the same subscriber twice.
        registerEventBus();


        refresh(false);
        emptyLayout.showEmptyTipTop(100);
        tutorAdapter = new CollegeTutorListAdapter(getActivity(), R.layout.item_college_tutor, getDataList());
        setAdapter(tutorAdapter);
        setRefreshEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * 注册eventBus
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 取消注册eventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.findTutorByCollegeAndMajorUrl;
    }

    @Override
    public List<CollegeTutorListData.DataBean> parseList(CollegeTutorListData collegeTutorListData) {
        // A null response yields a null list. Otherwise the data list is returned as parsed.
        if (collegeTutorListData == null) {
            return null;
        }
        return collegeTutorListData.getData();
    }

    @Override
    public CollegeTutorListData parseResponse(String s) {
        return GsonProvider.getGson().fromJson(s, CollegeTutorListData.class);
    }

    @Override
    public HashMap<String, String> getParams() {
        //请求接口参数
        HttpParamsMap params = new HttpParamsMap();
        // Empty or null names are omitted. Unlike the past-paper list, no user id is sent.
        if (!StringUtils2.isEmpty(schoolName)) {
            params.put("schoolName", schoolName);
        }
        if (!StringUtils2.isEmpty(majorName)) {
            params.put("majorName", majorName);
        }
        return params;
    }

    /**
     * The first element is true only for codes 1 and 20002. The second is always false, even when
     * the data is missing. For example, code 20002 gives {true, false} and a null response gives
     * {false, false}.
     */
    @Override
    public boolean[] checkResponse(CollegeTutorListData response) {
        return new boolean[]{
                response != null && (response.getCode() == 1 || response.getCode() == 20002),
                false};
    }

    /**
     * 读取筛选条件
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            schoolName = arguments.getString("schoolName");
            majorName = arguments.getString("majorName");
        }
    }

    /**
     * Only calls setRefreshEnabled(false). It does not reload the list.
     */
    public void onEventMainThread(RefreshCollegeMajorDataEvent event) {
        if (event != null) {
            setRefreshEnabled(false);
        }
    }

    @Override
    public String getEmptyText() {
        return "暂时未有导师信息";
    }
}
