/*
 * Declares the Retrofit endpoints for question search, video search, the VIP check, major details,
 * image upload and category lists; each returns an RxJava Observable that runs the call when
 * subscribed. Query parameters are passed as maps, so callers choose their keys. Each path starts
 * with a slash, so it resolves against the host root of the base URL and drops any path the base
 * URL carries.
 */
package com.cybevel.cloudinstitute.network.retrofit;

import com.cybevel.cloudinstitute.data.CameraSubBean;
import com.cybevel.cloudinstitute.data.MajorBean;
import com.cybevel.cloudinstitute.data.SearchQuestionBean;
import com.cybevel.cloudinstitute.data.SearchVipBean;
import com.cybevel.cloudinstitute.data.UpImageBean;
import com.cybevel.cloudinstitute.data.bean.SearchVideoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 接口地址
 */
public interface ApiService {

    /**
     *    查询题目
     */
    @GET("/api/testpaper/question/searchQuestion")
    Observable<SearchQuestionBean> searchQuestion(@QueryMap Map<String, String> params);

    /**
     * Sends no query parameters.
     */
    @GET("/ks/phonoSearch/searchVideo")
    Observable<SearchVideoBean> searchVideo();


    /**
     *    判断是否是vip信息
     */
    @GET("/ks/phonoSearch/isvip")
    Observable<SearchVipBean> isVip(@QueryMap Map<String, String> params);

    /**
     * A POST whose parameters travel in the query string, not in a request body.
     */
    @POST("/ks/api/majorDetail/findMajorDetailByName")
    Observable<MajorBean> findMajorDetail(@QueryMap Map<String, String> params);


    /**
     *    上传图片
     */
    @POST("/upload/oss/post")
    @Multipart
    Observable<UpImageBean> uploadImage(@Part MultipartBody.Part img, @QueryMap Map<String, String> params);
    
    /**
     * GET with the caller's map as query parameters, returning the category list as a
     * CameraSubBean.
     */
    @GET("/ks/phonoSearch/findCategoryList")
    Observable<CameraSubBean> findCategoryList(@QueryMap Map<String, String> params);

}
