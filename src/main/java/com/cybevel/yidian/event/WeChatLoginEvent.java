/*
 * Event object holding one code string, given to its constructor.
 */
package com.cybevel.yidian.event;

public class WeChatLoginEvent {

    private String code;

    public WeChatLoginEvent(String code) {
        this.code = code;
    }
}
