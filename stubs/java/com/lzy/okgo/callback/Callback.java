// Stand-in for OkGo 3 (com.lzy.okgo): only the members the app calls; requests go through OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on a worker thread with the raw OkHttp response. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
