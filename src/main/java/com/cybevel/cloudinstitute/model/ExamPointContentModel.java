/*
 * Wraps the study-index request in an RxJava Observable that emits the user's book list and
 * progress for one book level. The stream carries at most one item and then completes, or ends
 * with an error.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 考点学习首页：用户的书本列表与学习进度
 */
public class ExamPointContentModel {
    private Context mContext;

    public ExamPointContentModel(Context context) {
        this.mContext = context;
    }

    /**
     * The request is sent on subscribe. Every answer is emitted (the callers read code 1 and
     * 20002); a network error ends the stream with an error.
     */
    public Observable<ExamPointContentBean> loadData(final int userId, final int bookLevel) {
        // Observable.create defers the request: building the Observable sends nothing, and each
        // subscription posts a new request.
        return Observable.create(new ObservableOnSubscribe<ExamPointContentBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ExamPointContentBean> emitter) throws Exception {
                HttpParamsMap params = new HttpParamsMap();
                params.put("uid", String.valueOf(userId));
                params.put("bookLevel", String.valueOf(bookLevel));
                HttpUtil.post(ApiEndpoints.studyIndex, params, new HttpUtil.HttpCallback<ExamPointContentBean>() {
                    @Override
                    public void onResponse(ExamPointContentBean response) {
                        // A null answer becomes an error because RxJava 2 rejects null in onNext,
                        // so subscribers never get a null item.
                        if (response != null) {
                            emitter.onNext(response);
                            // Completing right after the single item makes the stream one-shot, so
                            // operators that wait for completion can end.
                            emitter.onComplete();
                        } else {
                            emitter.onError(new NullPointerException("empty answer"));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null error is replaced because RxJava 2 rejects a null Throwable in
                        // onError.
                        emitter.onError(error != null ? error : new VolleyError("network unavailable"));
                    }
                });
            }
        });
    }
}
