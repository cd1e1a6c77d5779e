/*
 * Wraps the Retrofit calls for the camera question-search feature: fetching the category list,
 * uploading an image, searching a question from an image URL, checking VIP status and searching
 * videos. Each method builds an ApiService from RetrofitClient, runs the call on the io scheduler,
 * delivers the result on the Android main thread, and ties the subscription to the given
 * activity's lifecycle. Results are mapped to listener calls: a code of 1 (isSuccess for the
 * upload) means success, and anything else means failure. Only the question search overrides
 * netWorkError, so only it forwards network failures to its own callback.
 */
package com.cybevel.cloudinstitute.model;

import android.util.Log;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.data.SearchVipBean;
import com.cybevel.cloudinstitute.data.UpImageBean;
import com.cybevel.cloudinstitute.data.bean.SearchVideoBean;
import com.cybevel.cloudinstitute.network.retrofit.ApiService;
import com.cybevel.cloudinstitute.network.retrofit.BaseObserver;
import com.cybevel.cloudinstitute.network.retrofit.RetrofitClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CameraModel {

    public interface PostSubListListener {
        void subListSuccess(CameraSubBean response);
        void subListFailure();
    }

    /**
     * Sends an empty parameter map, so the category list does not depend on the user.
     */
    public void postSubListMessage(final RxAppCompatActivity rxAppCompatActivity, final PostSubListListener listListener) {
        HttpParamsMap params = new HttpParamsMap();
        // observeOn the main thread lets listeners touch views directly, and
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so no
        // callback fires after that.
        RetrofitClient.getInstance().buildRetrofit(ApiUrls.baseUrl).create(ApiService.class)
                .findCategoryList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<CameraSubBean>() {
                    @Override
                    public void onSuccess(CameraSubBean response) {
                        // A null response calls neither callback, and any code other than 1
                        // reports failure.
                        if (response != null){
                            if (response.getCode() == 1){
                                listListener.subListSuccess(response);
                            } else {
                                listListener.subListFailure();
                            }
                        }
                    }

                    @Override
                    public void onDataError(Throwable error) {
                        if (error != null){
                            // Logs only when an error object exists but reports failure either
                            // way.
                            Log.i("onDataError: ", error.toString() + "");
                        }
                        listListener.subListFailure();
                    }
                });

    }

    public interface SearchQuestionListener {
        void searchQuestionSuccess(SearchQuestionBean response);
        void searchQuestionFailure();
        void onNetWorkError(Throwable error);
    }

    /**
     * Sends both category levels, the image URL and the user id; imageUrl goes in as given.
     */
    public void postSearchQuestiontMessage(final RxAppCompatActivity rxAppCompatActivity, int secondCategoryId, int firstCategoryId, String imageUrl,
                                            final SearchQuestionListener listListener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("secondCategoryId", String.valueOf(secondCategoryId));
        params.put("firstCategoryId", String.valueOf(firstCategoryId));
        params.put("imgUrl", imageUrl);
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // Uses ApiEndpoints.baseUrl instead of ApiUrls.baseUrl and is bound to STOP, so leaving
        // the screen cancels the search and no callback fires afterwards.
        RetrofitClient.getInstance().buildRetrofit(ApiEndpoints.baseUrl).create(ApiService.class)
                .searchQuestion(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new BaseObserver<SearchQuestionBean>() {
                    @Override
                    public void onSuccess(SearchQuestionBean response) {
                        if (response != null){
                            if (response.getCode() == 1){
                                listListener.searchQuestionSuccess(response);
                            } else {
                                listListener.searchQuestionFailure();
                            }
                        }
                    }

                    @Override
                    public void onDataError(Throwable error) {
                        if (error != null){
                            Log.i("onDataError: ", error.toString() + "");
                        }
                        // Data errors go to searchQuestionFailure without the throwable, so the
                        // listener only learns that the search failed.
                        listListener.searchQuestionFailure();
                    }

                    @Override
                    public void netWorkError(Throwable error) {
                        if (error != null){
                            Log.i("netWorkError: ", error.toString() + "");
                        }
                        // Network failures reach onNetWorkError with the raw throwable, which may
                        // be null, letting the UI tell them apart from data errors.
                        listListener.onNetWorkError(error);
                    }
                });
    }


    public interface UpImageListener {
        void upImageSuccess(UpImageBean response);
        void upImageFailure();
    }

    /**
     * Uploads one image as a multipart part named "file" that carries the file's own name, plus a
     * fixed "name" parameter.
     */
    public void upImageMessage(final RxAppCompatActivity rxAppCompatActivity, File file, final UpImageListener upImageListener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("name", "camera_search_suestion");
        // OkHttp reads the file when the body is written on the io thread, so the file must still
        // exist until the upload runs.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part requestBody1 = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Like the search, the upload is bound to STOP, so an upload still in flight when the
        // activity stops reports nothing.
        RetrofitClient.getInstance().buildRetrofit(ApiUrls.baseUrl).create(ApiService.class)
                .uploadImage(requestBody1, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new BaseObserver<UpImageBean>() {
                    @Override
                    public void onSuccess(UpImageBean response) {
                        if (response != null){
                            // The upload bean reports success through isSuccess, not a numeric
                            // code.
                            if (response.isSuccess()){
                                upImageListener.upImageSuccess(response);
                            } else {
                                upImageListener.upImageFailure();
                            }
                        }
                    }

                    @Override
                    public void onDataError(Throwable error) {
                        if (error != null){
                            Log.i("onDataError: ", error.toString() + "");
                        }
                        // Upload errors report failure with no detail, whether or not a throwable
                        // was given.
                        upImageListener.upImageFailure();
                    }
                });
    }

    public interface SearchVipListener {
        void searchVipSuccess(SearchVipBean response);
        void searchVipFailure();
    }

    /**
     * Checks VIP status for the current user id and reports only success or failure.
     */
    public void searchVipMessage(final RxAppCompatActivity rxAppCompatActivity, final SearchVipListener listListener) {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        RetrofitClient.getInstance().buildRetrofit(ApiUrls.baseUrl).create(ApiService.class)
                .isVip(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<SearchVipBean>() {
                    @Override
                    public void onSuccess(SearchVipBean response) {
                        if (response != null){
                            // Only code 1 counts as a VIP-check success; a null response calls
                            // neither callback.
                            if (response.getCode() == 1){
                                listListener.searchVipSuccess(response);
                            } else {
                                listListener.searchVipFailure();
                            }
                        }
                    }

                    @Override
                    public void onDataError(Throwable error) {
                        if (error != null){
                            Log.i("onDataError: ", error.toString() + "");
                        }
                        listListener.searchVipFailure();
                    }
                });

    }


    public interface SearchVideoListener {
        void searchVideoSuccess(SearchVideoBean response);
        void searchVideoFailure();
    }

    /**
     * Sends no parameters, and the result depends only on the server.
     */
    public void searchVideoMessage(final RxAppCompatActivity rxAppCompatActivity, final SearchVideoListener listListener) {
        RetrofitClient.getInstance().buildRetrofit(ApiUrls.baseUrl).create(ApiService.class)
                .searchVideo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(rxAppCompatActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<SearchVideoBean>() {
                    @Override
                    public void onSuccess(SearchVideoBean response) {
                        if (response != null){
                            // Code 1 delivers the video list; any other code reports failure, and
                            // a null response calls neither callback.
                            if (response.getCode() == 1){
                                listListener.searchVideoSuccess(response);
                            } else {
                                listListener.searchVideoFailure();
                            }
                        }
                    }

                    @Override
                    public void onDataError(Throwable error) {
                        if (error != null){
                            Log.i("onDataError: ", error.toString() + "");
                        }
                        listListener.searchVideoFailure();
                    }
                });

    }



}
