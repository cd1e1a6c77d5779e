/*
 * Event carrying one code string, set at construction and read by getCode.
 */
package com.cybevel.yidian.event;

public class YidianLoginEvent {

    private String code;

    public YidianLoginEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
