/*
 * Loads the announcement category list from announcementClassifyList, keyed by the first-level
 * category id. loadNoticeClassifyList hands the result to a listener, while hasNewsContainer
 * reduces it to a boolean stored under "hasNewsContainer" through SpUtils for later reads. Every
 * failure path in loadNoticeClassifyList passes null to the failure callback.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ClassfyList;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;

import java.util.ArrayList;

public class NoticeListModel {

    public interface LoadPageNoticeListListener {
        void loadPageNoticeListSuccess(boolean isRefresh, PageNoticeListBean pageNoticeListBean);

        void loadPageNoticeListFailure(boolean isRefresh);
    }

    public interface LoadNoticeClassifyListListener {
        void loadNoticeClassifyListSuccess(ClassifyListData classifyListData);

        void loadNoticeClassifyFailure(ClassifyListData classifyListData);

        void loadNoticeClassifyAfter();
    }

    public void loadNoticeClassifyList(final LoadNoticeClassifyListListener listener) {
        // The value read into uid is the first-level category id, not a user id; it is sent as
        // categoryId.
        final int uid = BaseApplication.getInstance().getFirstCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(uid));
        String url = ApiEndpoints.announcementClassifyList;
        HttpUtil.post(url, paramsMap, new HttpUtil.HttpCallback<ClassifyListData>() {
            @Override
            public void onResponse(ClassifyListData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        listener.loadNoticeClassifyListSuccess(response);
                    } else if (20002 == code) {
                        listener.loadNoticeClassifyFailure(null);
                    } else {
                        listener.loadNoticeClassifyFailure(null);
                    }
                } else {
                    listener.loadNoticeClassifyFailure(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadNoticeClassifyFailure(null);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadNoticeClassifyAfter();
            }
        });
    }

    //请求公告分类列表，保存是否存在资讯分类的标记
    public static void hasNewsContainer() {
        // Static and fire-and-forget, with no callback; callers read the flag from SpUtils
        // afterwards. The flag becomes true only for code 1 with a non-null, non-empty
        // anncla_list. Code 1 with an empty list, any other code, or a null body all store false.
        final BaseApplication baseApplication = BaseApplication.getInstance();
        final int uid = BaseApplication.getInstance().getFirstCategoryId();

        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("categoryId", String.valueOf(uid));
        String url = ApiEndpoints.announcementClassifyList;
        HttpUtil.post(url, paramsMap, new HttpUtil.HttpCallback<ClassifyListData>() {
            @Override
            public void onResponse(ClassifyListData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        ClassifyListData.ClassifyListBean data = response.getData();
                        if (data != null) {
                            ArrayList<ClassfyList> classfyLists = data.getAnncla_list();
                            if (classfyLists != null) {
                                if (classfyLists.size() > 0) {
                                    SpUtils.putBoolean(baseApplication, "hasNewsContainer", true);
                                } else {
                                    SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                                }
                            } else {
                                SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                            }
                        } else {
                            SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                        }
                    } else if (20002 == code) {
                        SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                    } else {
                        SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                    }
                } else {
                    SpUtils.putBoolean(baseApplication, "hasNewsContainer", false);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error stores true, the opposite of the false stored for a null body or
                // a non-1 code.
                SpUtils.putBoolean(baseApplication, "hasNewsContainer", true);
            }
        });
    }
}
