/*
 * Posts an optional college name to the major-list endpoint and passes the parsed result to a
 * listener. The college_name key is added only for a non-empty name, so an empty name sends no
 * filter. Code 1 means success, and any other code is passed through to getMajorListFailure
 * unchanged.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.MajorListData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class MajorListModel {
    public void getMajorList(String collegeName, final GetMajorListListener listener) {
        HttpParamsMap httpParams = new HttpParamsMap();
        if (!StringUtils2.isEmpty(collegeName)) {
            httpParams.put("college_name", collegeName);
        }
        HttpUtil.post(ApiEndpoints.majorList, httpParams, new HttpUtil.HttpCallback<MajorListData>(){
            @Override
            public void onResponse(MajorListData response) {
                if (response != null) {
                    int code = response.getCode();
                    if (1 == code) {
                        listener.getMajorListSuccess(response);
                    } else {
                        listener.getMajorListFailure(code);
                    }
                } else {
                    // A null response and a network error both report code 0, the same value a
                    // server-sent code 0 would produce.
                    listener.getMajorListFailure(0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.getMajorListFailure(0);
            }
        });
    }

    public interface GetMajorListListener {
        void getMajorListSuccess(MajorListData majorListData);

        void getMajorListFailure(int code);
    }
}
