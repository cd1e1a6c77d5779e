package com.cybevel.cloudinstitute.config;

public class ExperMuseUrls {
    public static String baseUrl = "http://k.api.example";
    /**
     * Built once from baseUrl at class load. Reassigning baseUrl later leaves this value
     * unchanged.
     */
    public static String experMuseUrl = baseUrl + "/experMuse.html";
    // Host of the shared H5 pages (xxOpenApp.html).
    public static String Share_Test_url = baseUrl;

}
