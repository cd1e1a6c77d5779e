/*
 * Gold answer: the user's gold count plus a PageGoldActivity page, on top of code and msg.
 */
package com.cybevel.cloudinstitute.data;

public class BalanceGlod extends BaseCodeMsg {

    private PageGoldActivity pageGoldActivity;
    private int userGold;

    public PageGoldActivity getPageGoldActivity() {
        return pageGoldActivity;
    }

    public int getUserGold() {
        return userGold;
    }
}
