/*
 * Read-only record of one trace entry: an avatar, a description and a time, all strings with no
 * setters.
 */
package com.cybevel.cloudinstitute.data.learngroup;

public class TraceData {

    private String avatar;
    private String desc;
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
