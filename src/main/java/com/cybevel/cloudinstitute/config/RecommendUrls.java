/*
 * Article-click endpoint on its own host, fixed at class load; ApiUrls.updateBaseUrl does not
 * touch it.
 */
package com.cybevel.cloudinstitute.config;

public class RecommendUrls {
    public static String baseUrl = "http://recommend.api.example";
    public static String articleClickUrl = baseUrl + "/api/xxkb/article_comm/click";//文章点击
}
