/*
 * Fetches one page of a topic's detail for the signed-in user and hands the parsed answer to a
 * listener. The single static method builds the form from the deliver object and BaseApplication.
 * It posts the form through HttpUtil and maps the two callback paths onto the listener's success
 * and failure.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TopicDetailData;
import com.cybevel.cloudinstitute.data.TopicDetailDeliver;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

/**
 * 话题详情
 */
public class TopicModel {

    public interface LoadTopicDetailListener {
        void loadTopicDetailSuccess(TopicDetailData data);

        void loadTopicDetailFailure();
    }

    /**
     * Every answer goes to loadTopicDetailSuccess (the caller reads code 1 and 20004); a null
     * answer or a network error is a failure.
     */
    public static void loadTopicDetail(TopicDetailDeliver deliver, final LoadTopicDetailListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        // The uid is read from the application singleton, so the request carries whoever is signed
        // in at the moment it is sent.
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("topicId", deliver.getTopicId());
        params.put("type", String.valueOf(deliver.getType()));
        params.put("page", String.valueOf(deliver.getPage()));
        params.put("pageSize", String.valueOf(deliver.getPageSize()));
        // vtype is always the constant 1; every other value comes from the deliver object.
        params.put("vtype", String.valueOf(1));
        HttpUtil.post(ApiEndpoints.topicDetail, params, new HttpUtil.HttpCallback<TopicDetailData>() {
            @Override
            public void onResponse(TopicDetailData response) {
                // A null parse result is treated the same way as a network error.
                if (response != null) {
                    listener.loadTopicDetailSuccess(response);
                } else {
                    listener.loadTopicDetailFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadTopicDetailFailure();
            }
        });
    }
}
