/*
 * Requests the header data of a resource package by posting the user id and package id to the
 * packageHead1 endpoint; the caller's callback receives the reply with no checks of its own.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

public class PackageHeadModel {

    /**
     * 获取资料包头部数据
     */
    public void getPackageHead(String uid, String packageId, HttpUtil.HttpCallback callback){
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("uid", uid);
        paramsMap.put("packageId", packageId);
        HttpUtil.post(ApiEndpoints.packageHead1, paramsMap, callback);
    }
}
