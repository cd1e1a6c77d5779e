/*
 * Sends a correction report on an exam point to the server: the point id, a numeric error type,
 * the text and, when present, an image URL, tagged with the signed-in user id. The listener learns
 * the outcome from the HttpUtil callback, as one success or one failure call.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverFeedBack;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 考点纠错反馈
 */
public class FeedBackModel {

    public interface SendFeedBackListener {
        void sendFeedBackSuccess(Base result);

        void sendFeedBackFailure();
    }

    /**
     * Code 1 is success; any other code or a network error is a failure.
     */
    public void sendFeedBack(DeliverFeedBack deliver, final SendFeedBackListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("testitemsId", String.valueOf(deliver.getTestItemId()));
        // The error type is sent as its number, exactly as the caller gives it.
        params.put("type", String.valueOf(deliver.getErrorType()));
        params.put("content", deliver.getContent());
        // When StringUtils2.isEmpty says the URL is empty, the img field is left out entirely
        // instead of being sent blank.
        if (!StringUtils2.isEmpty(deliver.getImgUrl())) {
            params.put("img", deliver.getImgUrl());
        }
        HttpUtil.post(ApiEndpoints.testItemsFeedbackAdd, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    // The whole answer is passed on, so the screen can read more than the code.
                    listener.sendFeedBackSuccess(response);
                } else {
                    listener.sendFeedBackFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error and a rejected report look the same to the listener.
                listener.sendFeedBackFailure();
            }
        });
    }
}
