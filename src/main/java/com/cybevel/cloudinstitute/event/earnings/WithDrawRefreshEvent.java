/*
 * Event carrying a money string; the no-argument constructor leaves it null for getMoney.
 */
package com.cybevel.cloudinstitute.event.earnings;

public class WithDrawRefreshEvent {

    private String money;

    public WithDrawRefreshEvent() {
    }

    public WithDrawRefreshEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
