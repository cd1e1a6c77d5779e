/*
 * Check-in state: the check-in count, the day and the last day as strings, the gold for checking
 * in, a plan picture and an android_show flag.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * Extends Base from the other data package rather than BaseCodeMsg, so code and msg come from
 * there.
 */
public class CheckInData extends Base {

    private int android_show;
    private int checkInCount;
    private String check_in_day;
    private int check_in_gold;
    private String check_in_lastday;
    private String plan_pic;

    public int getAndroid_show() {
        return android_show;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public String getCheck_in_day() {
        return check_in_day;
    }

    public int getCheck_in_gold() {
        return check_in_gold;
    }

    public String getCheck_in_lastday() {
        return check_in_lastday;
    }

    public String getPlan_pic() {
        return plan_pic;
    }
}
