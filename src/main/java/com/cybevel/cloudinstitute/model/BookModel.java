/*
 * Loads the first page of book-package content for a course category, one item per page, with
 * elite entries requested. loadBookPage comes in two forms: one reports to a listener, and the
 * other returns an Observable that also filters by book level. Both post the same base parameters
 * to the same endpoint.
 */
package com.cybevel.cloudinstitute.model;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 书籍相关数据模型
 */
public class BookModel {

    public interface LoadBookPageListener {
        void loadBookPageSuccess(BookPageData response, int id);
        void loadBookPageFailure();
    }

    /**
     * 加载对应课程分类页面的内容
     *
     * @param courseCategoryId 课程分类id
     */
    public void loadBookPage(final int courseCategoryId, final LoadBookPageListener listener) {

        HttpParamsMap params = new HttpParamsMap();
        // A negative category id omits categoryId entirely; -1 sends no category, yet the listener
        // still gets -1 back.
        if (courseCategoryId >= 0) {
            params.put("categoryId", String.valueOf(courseCategoryId));
        }
        int uid = BaseApplication.getInstance().getUserId();
        params.put("page", String.valueOf(1));
        params.put("uid", String.valueOf(uid));
        params.put("pageSize", String.valueOf(1));
        params.put("isHadElite", "1");
        HttpUtil.post(ApiEndpoints.bookPackage1, params, new HttpUtil.HttpCallback<BookPageData>() {
            @Override
            public void onResponse(BookPageData response) {
                if (response != null) {
                    // Echoes the requested category id so the caller can match this response to
                    // the request that produced it.
                    listener.loadBookPageSuccess(response, courseCategoryId);
                } else {
                    listener.loadBookPageFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                listener.loadBookPageFailure();
            }
        });
    }

    /**
     * The request is sent on each subscription, not when this method is called; a fresh parameter
     * map is built every time.
     */
    public Observable<BookPageData> loadBookPage(final int courseCategoryId, final int bookLevel) {
        return Observable.create(new ObservableOnSubscribe<BookPageData>() {
            @Override
            public void subscribe(final ObservableEmitter<BookPageData> emitter) throws Exception {
                HttpParamsMap params = new HttpParamsMap();
                if (courseCategoryId >= 0) {
                    params.put("categoryId", String.valueOf(courseCategoryId));
                }
                int uid = BaseApplication.getInstance().getUserId();
                params.put("page", String.valueOf(1));
                params.put("bookLevel", String.valueOf(bookLevel));
                params.put("uid", String.valueOf(uid));
                params.put("pageSize", String.valueOf(1));
                params.put("isHadElite", "1");
                HttpUtil.post(ApiEndpoints.bookPackage1, params, new HttpUtil.HttpCallback<BookPageData>() {
                    @Override
                    public void onResponse(BookPageData response) {
                        if (response != null) {
                            // Only onNext is emitted and onComplete never is, so subscribers
                            // waiting for completion do not finish; a null response emits nothing
                            // at all.
                            emitter.onNext(response);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null error emits nothing, which leaves the subscriber with neither a
                        // value nor an error.
                        if (error != null) {
                            emitter.onError(error);
                        }
                    }
                });
            }
        });
    }
}
