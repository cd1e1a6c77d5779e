/*
 * Fetches and submits college and major information over two HTTP stacks. getCollegeMessage posts
 * through HttpUtil and falls back to the current user's stored college and major when either
 * argument is empty. postCollegeMajorMessage calls the Retrofit service on an IO thread and
 * delivers the result on the Android main thread. Each method reports through its own listener
 * interface, treating a response code of 1 as success. The class keeps no state, so the two calls
 * can be made in any order.
 */
package com.cybevel.cloudinstitute.model.college;

import android.util.Log;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.MajorBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.college.CollegeMessageData;
import com.cybevel.cloudinstitute.network.retrofit.ApiService;
import com.cybevel.cloudinstitute.network.retrofit.BaseObserver;
import com.cybevel.cloudinstitute.network.retrofit.RetrofitClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的院校专业
 */

public class CollegeMajorModel {
    /**
     * 获取院校专业信息
     * @param collegeName 学校名
     * @param majorName  专业名
     * @param listener 监听回调
     */
    public void getCollegeMessage(String collegeName, String majorName, final GetCollegeMajorListener listener) {
        // A null listener turns the whole call into a no-op, which lets the later callbacks use
        // listener without checking it.
        if (listener == null) {
            return;
        }
        HttpParamsMap paramsMap = new HttpParamsMap();
        // Both names must be non-empty to be used; if only one is given, both are ignored and the
        // pair comes from the current user instead, e.g. ("X", "") sends the user's own college
        // and major.
        if (!StringUtils2.isEmpty(collegeName) && !StringUtils2.isEmpty(majorName)) {
            paramsMap.put("collegeName", collegeName);
            paramsMap.put("majorName", majorName);
        } else {
            User user = BaseApplication.getInstance().getCurrentUser();
            // With no logged-in user there is nothing to fall back on, so the failure callback
            // fires synchronously and no request is sent.
            if (user == null) {
                listener.getCollegeMesageFailure();
                return;
            }
            String userCollegeName = user.getCollege_name();
            String userMajorName = user.getMajor_name();
            if (StringUtils2.isEmpty(userCollegeName) || (StringUtils2.isEmpty(userMajorName))) {
                listener.getCollegeMesageFailure();
                return;
            } else {
                paramsMap.put("collegeName", userCollegeName);
                paramsMap.put("majorName", userMajorName);
            }

        }
        // Success needs a non-null body whose code is 1; a null body, any other code and a network
        // error all end in the same failure callback, so callers cannot tell them apart.
        HttpUtil.post(ApiUrls.findCollegeListUrl, paramsMap, new HttpUtil.HttpCallback<CollegeMessageData>() {
            @Override
            public void onResponse(CollegeMessageData response) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        listener.getCollegeMessageSuccess(response);
                    } else {
                        listener.getCollegeMesageFailure();
                    }
                } else {
                    listener.getCollegeMesageFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getCollegeMesageFailure();
            }
        });
    }

    /**
     * 提交院校专业信息
     */
    public void postCollegeMajorMessage(String schoolName, String majorName, final PostCollegeMajorListener listener) {
        // Unlike getCollegeMessage, no emptiness check is made here, and the request key is
        // schoolName rather than collegeName.
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("schoolName", schoolName);
        paramsMap.put("majorName", majorName);
        // The request is subscribed on the IO scheduler and observed on the main thread, so
        // listener callbacks may update views directly.
        RetrofitClient.getInstance().buildRetrofit(ApiUrls.baseUrl).create(ApiService.class).findMajorDetail(paramsMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<MajorBean>() {
            @Override
            public void onSuccess(MajorBean data) {
                if (data != null) {
                    // Code 1 means details were found; any other code is reported as
                    // collegeMajorMessageNone, kept separate from transport errors.
                    if (data.getCode() == 1) {
                        listener.collegeMajorMessageSuccess(data);
                    } else {
                        listener.collegeMajorMessageNone();
                    }
                }
            }

            @Override
            public void onDataError(Throwable e) {
                if (e != null) {
                    Log.i("onDataError: ", e.toString() + "");
                }
                // The failure callback fires whether or not a throwable was supplied; only the log
                // line depends on it being non-null.
                listener.collegeMajorMessageFailure();

            }
        });

    }

    //get college data
    public interface GetCollegeMajorListener {
        void getCollegeMessageSuccess(CollegeMessageData data);

        void getCollegeMesageFailure();
    }

    //post college data
    public interface PostCollegeMajorListener {
        void collegeMajorMessageSuccess(MajorBean data);

        void collegeMajorMessageNone();

        void collegeMajorMessageFailure();
    }

}
