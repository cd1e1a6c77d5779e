/*
 * Holds a public return code and message, both unset until assigned directly.
 */
package com.cybevel.cloudinstitute.event.category;

public class SelectedCategoryIdEvent {

    /** 返回码 */
    public int code;
    /** 返回信息 */
    public String msg;

}
