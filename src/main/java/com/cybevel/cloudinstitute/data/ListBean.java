/*
 * Carries one earnings record: its name, creation time and amount.
 */
package com.cybevel.cloudinstitute.data;

public class ListBean {

    private String create_time;
    private String earnings_name;
    /**
     * The amount is a string, so any arithmetic needs parsing first.
     */
    private String money;

    public String getCreate_time() {
        return create_time;
    }

    public String getEarnings_name() {
        return earnings_name;
    }

    public String getMoney() {
        return money;
    }
}
