/*
 * Loads three pieces of home screen content: advertisements, the shortcut menu and topic news.
 * Each request posts the current user id and second-level category id read from the application
 * singleton. Each request maps a non-null response with code 1 to its listener's success method
 * and everything else to the failure method. Each also overrides HttpUtil's `onAfter` hook to call
 * the listener's "After" method, so callers get a final notification separate from the outcome.
 * The three requests share no state and can be issued in any order or at the same time.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.ArrayList;

/**
 * 首页Model
 *
 */

public class HomeFragmentModel {
    /**
     * `type` is passed through unchanged, so one method serves every ad slot the caller asks for.
     */
    public void loadAd(int type, final LoadAdListener loadAdListener) {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        // The URL is built as baseUrl plus a relative path here and in `loadShortCut`, while
        // `loadHomeTopic` uses `ApiEndpoints.homeTopic` as given.
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.adImg, paramsMap, new HttpUtil.HttpCallback<AdvertisementBean>() {
            @Override
            public void onResponse(AdvertisementBean response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        loadAdListener.loadAdSuccess(response);
                    } else {
                        loadAdListener.loadAdFailure();
                    }
                } else {
                    loadAdListener.loadAdFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadAdListener.loadAdFailure();
            }

            @Override
            public void onAfter() {
                // The base hook runs first, and the listener is notified after it.
                super.onAfter();
                loadAdListener.loadAdAfter();
            }
        });
    }


    /**
     * "After" is delivered from the `onAfter` hook, separate from the success or failure call for
     * the same request.
     */
    public interface LoadAdListener {
        void loadAdSuccess(AdvertisementBean result);
        void loadAdFailure();
        void loadAdAfter();
    }

    /**
     * 请求快捷功能模块
     *
     */
    public void loadShortCut(final LoadShortCutListener loadShortCutListener) {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        // The shortcut request always sends type 1 and a fixed version string of "4.0". Only the
        // user and category vary between calls.
        paramsMap.put("type", String.valueOf(1));
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("version", "4.0");
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.shortMenuList1, paramsMap, new HttpUtil.HttpCallback<SignMallBean>() {
            @Override
            public void onResponse(SignMallBean response) {
                if(response != null) {
                    if(1 == response.getCode()) {
                        loadShortCutListener.loadShortCutSuccess(response);
                    } else {
                        loadShortCutListener.loadShortCutFailure();
                    }
                } else {
                    loadShortCutListener.loadShortCutFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loadShortCutListener.loadShortCutFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                loadShortCutListener.loadShortCutAfter();
            }
        });
    }

    public interface LoadShortCutListener {
        void loadShortCutSuccess(SignMallBean result);
        void loadShortCutFailure();
        void loadShortCutAfter();
    }

    /**
     * 请求专题资讯
     *
     */
    public void loadHomeTopic(final LoadHomeTopicListener listener) {
        // Unlike the other two requests, topic loading sends no type parameter, only the category
        // and the user.
        HttpParamsMap paramsMap = new HttpParamsMap();
        int categoryId = BaseApplication.getInstance().getSecondCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        paramsMap.put("categoryId", String.valueOf(categoryId));
        paramsMap.put("uid", String.valueOf(userId));
        HttpUtil.post(ApiEndpoints.homeTopic, paramsMap, new HttpUtil.HttpCallback<HomeTopicData>() {
            @Override
            public void onResponse(HomeTopicData response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        // A null list is reported as failure, while an empty one still counts as success.
                        ArrayList<HomeTopicData.TopicListBean> topicList = response.getTopicList();
                        if (topicList != null) {
                            listener.loadHomeTopicSuccess(topicList);
                        } else {
                            listener.loadHomeTopicFailure();
                        }

                    } else {
                        listener.loadHomeTopicFailure();
                    }
                } else {
                    listener.loadHomeTopicFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadHomeTopicFailure();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                listener.loadHomeTopicAfter();
            }
        });
    }

    /**
     * The success method receives the server's list itself, which may be empty.
     */
    public interface LoadHomeTopicListener {
        void loadHomeTopicSuccess(ArrayList<HomeTopicData.TopicListBean> result);
        void loadHomeTopicFailure();
        void loadHomeTopicAfter();
    }
}
