/*
 * Mutable header for one analytics record, covering the app, channel, build, device and user that
 * the record belongs to. It is filled one field at a time through its setters. AnalyticsFacade
 * takes one header per call and appends it to its log line.
 */
package com.cybevel.analytics.info;

public class AnalyticsHeaderInfo {

    private String application_id;
    private String category_id;
    private String channel;
    private boolean debug;
    private String imei;
    private String phone_type;
    private String sim_operator;
    private String url;
    private String user_id;
    private String version_code;
    private String version_name;

    /**
     * Each setter only stores its argument and checks nothing, so an empty or null value is kept
     * as given. A field never set stays null, or false for debug.
     */
    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setSim_operator(String sim_operator) {
        this.sim_operator = sim_operator;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
