/*
 * Fills the indexed list of ChooseBaseActivity (its adapter, fragment and emptyLayout) with
 * schools from collegeList. The answer is mapped to SearchBaseEntity items, skipping null entries
 * and unnamed schools; once the adapter has taken them, the fragment gets the same list and the
 * empty layout is hidden. A bad answer or network error hides the empty layout too and shows a
 * toast.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.SearchBaseEntity;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 选择学校：the indexed school chooser. It loads the school list from the server
 * (ApiEndpoints.collegeList); subclasses decide what a pick does.
 */
public class ChooseSchoolActivity extends ChooseBaseActivity {

    @Override
    protected String getTitleText() {
        return "选择学校";
    }

    @Override
    protected void loadCityList() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        HttpUtil.post(ApiEndpoints.collegeList, params, new HttpUtil.HttpCallback<CollegeListData>() {
            @Override
            public void onResponse(CollegeListData response) {
                // Code 1 with a list; an empty list still goes to showColleges and leaves the
                // chooser empty.
                if (response != null && response.getCode() == 1 && response.college != null) {
                    showColleges(response.college);
                } else {
                    emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                    ToastUtil.show(ChooseSchoolActivity.this, "暂无学校");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                ToastUtil.show(ChooseSchoolActivity.this, "请求数据失败，请检查网络");
            }
        });
    }

    private void showColleges(List<CollegeListData.College> colleges) {
        final ArrayList<SearchBaseEntity> entities = new ArrayList<>();
        for (CollegeListData.College college : colleges) {
            // Unnamed schools are left out, so the shown count can be below the server's.
            if (college == null || StringUtils2.isEmpty(college.college_name)) {
                continue;
            }
            SearchBaseEntity entity = new SearchBaseEntity();
            entity.setId(college.id);
            entity.setName(college.college_name);
            entities.add(entity);
        }
        // The fragment and the empty layout are updated only in onFinished, after the adapter has
        // processed the entities.
        adapter.setDatas(entities, new IndexableAdapter.IndexCallback<SearchBaseEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<SearchBaseEntity>> dataItems) {
                // The fragment gets the same entity list and the base class's index setting.
                fragment.setData(entities, isIndexEnabled());
                emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
            }
        });
    }

    /**
     * The school list answer: {"code":1,"college":[{"id":1,"college_name":"..."}]}.
     */
    public static class CollegeListData extends BaseCodeMsg {
        List<College> college;

        public static class College {
            /**
             * Filled from the JSON keys of the same names.
             */
            long id;
            String college_name;
        }
    }
}
