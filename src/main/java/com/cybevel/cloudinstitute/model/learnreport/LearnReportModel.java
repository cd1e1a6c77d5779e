/*
 * Fetches learning-report data for the signed-in user and passes each result to a listener the
 * caller supplies. Every public method reads the current user id from the application singleton
 * and sends it as the userId parameter through HttpUtil.get. Each method then maps the reply onto
 * the success or failure callback of its own listener interface. A reply counts as success only
 * when it parsed to a non-null object whose code is 1; one method also accepts 20002. The class
 * keeps no state, so calls are independent and can be made in any order.
 */
package com.cybevel.cloudinstitute.model.learnreport;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.learnreport.GrandTotalData;
import com.cybevel.cloudinstitute.data.learnreport.LeaernReportRecentData;
import com.cybevel.cloudinstitute.data.learnreport.LearnReportShareData;
import com.cybevel.cloudinstitute.data.learnreport.RecentErrorTabData;
import com.cybevel.cloudinstitute.data.learnreport.ReportPayInfoData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class LearnReportModel {


    /**
     * Requests the recent report. The listener gets exactly one call: success with the parsed
     * reply when its code is 1, otherwise failure for a null reply, any other code or a network
     * error.
     */
    public void getLearnReportRecentData(final GetLearnReportListener listener) {
        // With a null listener the method returns before building parameters, so no request is
        // sent at all.
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.recentDateUrl, httpParams, new HttpUtil.HttpCallback<LeaernReportRecentData>() {
            @Override
            public void onResponse(LeaernReportRecentData result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        listener.getLearnReportSuccess(result);
                    } else {
                        listener.getLearnReportFailure();
                    }
                } else {
                    listener.getLearnReportFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getLearnReportFailure();
            }
        });
    }

    /**
     * Follows the same flow as the recent report but also sends categoryId as
     * studyReportCategoryId, so the totals cover one category; the id is passed as given, with no
     * range check.
     */
    public void getGrandTotalData(final int categoryId, final GrandTotalDataListener listener) {
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParams = new HttpParamsMap();
        httpParams.put("userId", String.valueOf(userId));
        httpParams.put("studyReportCategoryId", String.valueOf(categoryId));
        HttpUtil.get(ApiUrls.historyDateUrl, httpParams, new HttpUtil.HttpCallback<GrandTotalData>() {
            @Override
            public void onResponse(GrandTotalData result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        listener.getGrandTotalSuccess(result);
                    } else {
                        listener.getGrandTotalFailure();
                    }
                } else {
                    listener.getGrandTotalFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getGrandTotalFailure();
            }
        });
    }

    public void getRecentErrorTab(final GetRecentErrorTabListener listener) {
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap httpParamsMap = new HttpParamsMap();
        httpParamsMap.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.categoryAndSumUrl, httpParamsMap, new HttpUtil.HttpCallback<RecentErrorTabData>() {
            @Override
            public void onResponse(RecentErrorTabData result) {
                if (result != null) {
                    int resultCode = result.getCode();
                    // Codes 1 and 20002 both reach the success callback, so the listener must
                    // handle a reply carrying 20002; any other code, for example 0, goes to
                    // getRecentErrorTabFailure.
                    if (resultCode == 1 || resultCode == 20002) {
                        listener.getRecentErrorTabSuccess(result);
                    } else {
                        listener.getRecentErrorTabFailure();
                    }
                } else {
                    listener.getRecentErrorTabFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getRecentErrorTabFailure();
            }
        });
    }

    /**
     * Requests the report's pay info with userId as the only parameter; code 1 goes to success and
     * a null reply, any other code or a network error goes to failure.
     */
    public void getReportPayInfo(final GetReportPayInfoListener listener) {
        if (listener == null) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.studyReportPayInfoUrl, paramsMap, new HttpUtil.HttpCallback<ReportPayInfoData>() {
            @Override
            public void onResponse(ReportPayInfoData result) {
                if (result != null) {
                    if (result.getCode() == 1) {
                        listener.getReportPayInfoSuccess(result);
                    } else {
                        listener.getReportPayInfoFailure();
                    }
                } else {
                    listener.getReportPayInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getReportPayInfoFailure();
            }
        });
    }

    /**
     * Nothing here checks the listener before the request is sent, and both callbacks call it
     * directly, so callers must pass a non-null listener.
     */
    public void getLearnReportShareData(final GetLearnReportShareDataListener listener) {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        HttpUtil.get(ApiUrls.shareInfoUrl, paramsMap, new HttpUtil.HttpCallback<LearnReportShareData>() {
            @Override
            public void onResponse(LearnReportShareData studyReportShareData) {
                if (studyReportShareData != null) {
                    if (studyReportShareData.getCode() == 1) {
                        listener.getLearnReportShareSuccess(studyReportShareData);
                    } else {
                        listener.getLearnReportShareFailure();
                    }
                } else {
                    listener.getLearnReportShareFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getLearnReportShareFailure();
            }
        });
    }

    /**
     * Callback pair for getReportPayInfo; each request ends in exactly one of these two calls.
     */
    public interface GetReportPayInfoListener {
        void getReportPayInfoSuccess(ReportPayInfoData reportPayInfoData);
        void getReportPayInfoFailure();
    }

    /**
     * Callback pair for getLearnReportRecentData; failure carries no detail, so a bad code and a
     * network error look the same to the caller.
     */
    public interface GetLearnReportListener {
        void getLearnReportSuccess(LeaernReportRecentData result);
        void getLearnReportFailure();
    }
    public interface GrandTotalDataListener {
        void getGrandTotalSuccess(GrandTotalData result);
        void getGrandTotalFailure();
    }
    /**
     * The success call may carry a reply whose code is 20002 as well as 1.
     */
    public interface GetRecentErrorTabListener {
        void getRecentErrorTabSuccess(RecentErrorTabData result);
        void getRecentErrorTabFailure();
    }
    public interface GetLearnReportShareDataListener {
        void getLearnReportShareSuccess(LearnReportShareData learnReportShareData);

        void getLearnReportShareFailure();
    }

}
