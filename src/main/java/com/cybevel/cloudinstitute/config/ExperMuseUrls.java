package com.cybevel.cloudinstitute.config;

public class ExperMuseUrls {
    public static String baseUrl = "http://k.api.example/";
    /**
     * Built once from baseUrl at class load. Reassigning baseUrl later leaves this value
     * unchanged.
     */
    public static String experMuseUrl = baseUrl + "/experMuse.html";

}
