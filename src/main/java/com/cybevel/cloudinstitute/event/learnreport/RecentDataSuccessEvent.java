/*
 * Carries one optional text, chickenSoup, which stays null unless setChickenSoup is called after
 * construction.
 */
package com.cybevel.cloudinstitute.event.learnreport;

/**
 * Description 最近练习数据请求成功
 */

public class RecentDataSuccessEvent {

    private String chickenSoup;

    public RecentDataSuccessEvent() {

    }

    public String getChickenSoup() {
        return chickenSoup;
    }

    public void setChickenSoup(String chickenSoup) {
        this.chickenSoup = chickenSoup;
    }

}
