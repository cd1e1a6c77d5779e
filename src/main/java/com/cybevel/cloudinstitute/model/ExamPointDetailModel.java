/*
 * Sends the three exam-point detail requests: loading a point's content, adding it to or removing
 * it from favourites, and toggling its manual grasped mark. Each method builds its form from the
 * signed-in user id in BaseApplication plus the point id, posts through HttpUtil, and ends in one
 * call on its own listener. They differ in how far they judge the answer: loadCustomListData and
 * collect pass on any non-null answer and leave the code to the caller, while manualGraspExamPoint
 * accepts only code 1.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;

/**
 * 考点详情：考点内容、收藏和手动标记掌握
 */
public class ExamPointDetailModel {

    /**
     * Result of loadCustomListData; success may still carry a code other than 1, which the
     * receiver has to check.
     */
    public interface LoadCustomListListener {
        void loadCustomListSuccess(ExamPointPageBean data);

        void loadCustomListFailure();
    }

    /**
     * Result of collect; success gets the raw Base so the receiver can read its code.
     */
    public interface CollectListener {
        void collectSuccess(Base base);

        void collectFailure();
    }

    public interface ManualGraspExamPointListener {
        /**
         * grasped: the state the server reports after the change (1 grasped, 0 not).
         */
        void graspSuccess(int grasped);

        void graspFailure();
    }

    /**
     * 加载考点内容。Every answer goes to loadCustomListSuccess (the callers read code 1 and
     * unlock); a null answer or a network error is a failure.
     */
    public void loadCustomListData(boolean isRestore, int testItemId, int packageId, final LoadCustomListListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // The point id goes out as id here, but as testitemsId in the other two requests.
        params.put("id", String.valueOf(testItemId));
        params.put("packageId", String.valueOf(packageId));
        // The restore flag is sent as "1" or "0", not as true or false.
        params.put("isRestore", isRestore ? "1" : "0");
        HttpUtil.post(ApiEndpoints.testItemsHomePage, params, new HttpUtil.HttpCallback<ExamPointPageBean>() {
            @Override
            public void onResponse(ExamPointPageBean response) {
                if (response != null) {
                    listener.loadCustomListSuccess(response);
                } else {
                    listener.loadCustomListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadCustomListFailure();
            }
        });
    }

    /**
     * 收藏（confirmCollect 为 true）或取消收藏考点。Every answer goes to collectSuccess (the
     * caller reads code 1); a network error is a failure.
     */
    public void collect(boolean confirmCollect, int testItemId, final CollectListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("testitemsId", String.valueOf(testItemId));
        // One form goes to two endpoints: for example, collect(false, 12, l) posts uid and
        // testitemsId 12 to deleteCollectUrl, and true would post the same form to saveCollectUrl.
        String url = confirmCollect ? ApiEndpoints.saveCollectUrl : ApiEndpoints.deleteCollectUrl;
        HttpUtil.post(url, params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null) {
                    listener.collectSuccess(response);
                } else {
                    listener.collectFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.collectFailure();
            }
        });
    }

    /**
     * 手动标记掌握/取消掌握。Code 1 is success with the new state in data; any other code or a
     * network error is a failure.
     */
    public void manualGraspExamPoint(int testItemId, final ManualGraspExamPointListener listener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // No target state is sent; the resulting state comes back in the answer's data.
        params.put("testitemsId", String.valueOf(testItemId));
        // The URL is joined from baseUrl and a fixed path instead of an ApiEndpoints constant, so
        // a change to the path must be made here.
        HttpUtil.post(ApiEndpoints.baseUrl + "/api/testitems/manual_grasp", params, new HttpUtil.HttpCallback<Base>() {
            @Override
            public void onResponse(Base response) {
                if (response != null && response.getCode() == 1) {
                    // getData is passed on unchanged, so any value the server returns reaches
                    // graspSuccess as it is.
                    listener.graspSuccess(response.getData());
                } else {
                    listener.graspFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.graspFailure();
            }
        });
    }
}
