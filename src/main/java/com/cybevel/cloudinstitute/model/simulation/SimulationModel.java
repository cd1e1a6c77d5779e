/*
 * Requests mock-exam data for the currently selected category: a title list, and a test list for
 * one group-buy id. Each method builds a parameter map from ids held by the BaseApplication
 * singleton and posts it with HttpUtil. It then turns the reply into a call on the caller's
 * listener. A reply counts as success when its code is 1 or 20002; a null reply, any other code or
 * a Volley error goes to the failure callback, which carries no detail.
 */
package com.cybevel.cloudinstitute.model.simulation;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.simulation.SimulationTestListData;
import com.cybevel.cloudinstitute.data.simulation.SimulationTitleListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class SimulationModel {

    // 模考模型请求接口

    /**
     * 模考标题列表请求
     */
    public interface LoadSimulationTitleListListener {
        /**
         * Receives the whole response, including one whose code is 20002, so a caller that treats
         * 1 and 20002 differently has to read the code itself.
         */
        void loadSimulationTitleListSuccess(SimulationTitleListData data);

        void loadSimulationTitleListFailure();
    }

    /**
     * Sends only the category id, so the titles returned follow whichever category the application
     * currently holds.
     */
    public void loadSimulationTitleList(final LoadSimulationTitleListListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        final BaseApplication mBaseApplication = BaseApplication.getInstance();
        int threeCategoryId = mBaseApplication.getThirdCategoryId();
        int secondCategoryId = mBaseApplication.getSecondCategoryId();
        // A positive third-level category id wins; otherwise the second-level id is sent as is,
        // even if it is 0. Example: third 0 and second 12 send categoryId "12", while third 7 and
        // second 12 send "7".
        if (threeCategoryId > 0) {
            map.put("categoryId", String.valueOf(threeCategoryId));
        } else {
            map.put("categoryId", String.valueOf(secondCategoryId));
        }
        HttpUtil.post(ApiUrls.simulationTestListUrl, map, new HttpUtil.HttpCallback<SimulationTitleListData>() {
            @Override
            public void onResponse(SimulationTitleListData response) {
                if (response != null) {
                    int code = response.getCode();
                    // Only 1 and 20002 pass; a reply with code 0, for example, reaches the failure
                    // callback, and its code is lost because the listener takes no argument.
                    if (code != 1 && code != 20002) {
                        listener.loadSimulationTitleListFailure();
                    } else {
                        listener.loadSimulationTitleListSuccess(response);
                    }
                } else {
                    listener.loadSimulationTitleListFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadSimulationTitleListFailure();
            }
        });
    }

    /**
     * 模考列表请求
     */
    public interface LoadSimulationTestListListener {
        void loadSimulationTestSuccess(SimulationTestListData data);

        void loadSimulationTestFailure();
    }

    /**
     * Needs a positive groupBuyId, and also sends the category id and, when positive, the user id.
     * The test list is therefore scoped to the category, the user and the group-buy id together.
     */
    public void loadSimulationTestList(int groupBuyId, final LoadSimulationTestListListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        final BaseApplication mBaseApplication = BaseApplication.getInstance();
        int threeCategoryId = mBaseApplication.getThirdCategoryId();
        int secondCategoryId = mBaseApplication.getSecondCategoryId();
        if (threeCategoryId > 0) {
            map.put("categoryId", String.valueOf(threeCategoryId));
        } else {
            map.put("categoryId", String.valueOf(secondCategoryId));
        }
        int userId = mBaseApplication.getUserId();
        // A user id of 0 or less is left out rather than sent as "0".
        if (userId > 0) {
            map.put("userId", String.valueOf(userId));
        }
        if (groupBuyId > 0) {
            map.put("groupBuyId", String.valueOf(groupBuyId));
        } else {
            // No request is made and the failure callback runs at once on the calling thread. The
            // category and user ids gathered above are discarded, and the caller cannot tell this
            // case from a network error.
            listener.loadSimulationTestFailure();
            return;
        }
        HttpUtil.post(ApiUrls.simulationTestUrl, map, new HttpUtil.HttpCallback<SimulationTestListData>() {
            @Override
            public void onResponse(SimulationTestListData response) {
                if (response != null) {
                    int code = response.getCode();
                    // Same acceptance rule as the title list: codes 1 and 20002 succeed.
                    if (code != 1 && code != 20002) {
                        listener.loadSimulationTestFailure();
                    } else {
                        listener.loadSimulationTestSuccess(response);
                    }
                } else {
                    listener.loadSimulationTestFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadSimulationTestFailure();
            }
        });
    }
}
