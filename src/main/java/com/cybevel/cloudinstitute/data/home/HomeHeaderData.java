/*
 * Groups the three pieces of data for the top of the home page (a banner, a menu and a book) into
 * one mutable bean. Each setter stores the reference it is given, and each getter returns that
 * same reference, with no copying or checks.
 */
package com.cybevel.cloudinstitute.data.home;

import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.menu.NewKBMenuData;

/**
 * @desc 首页头部data
 */
public class HomeHeaderData {

    /**
     * Stays null until setHomeBannerData runs, as do the other two fields, so readers must handle
     * a header with any of its parts missing.
     */
    private HomeBannerData homeBannerData;
    private NewKBMenuData homeMenuData;
    private BookData bookData;

    public HomeBannerData getHomeBannerData() {
        return homeBannerData;
    }

    public void setHomeBannerData(HomeBannerData homeBannerData) {
        this.homeBannerData = homeBannerData;
    }


    public NewKBMenuData getHomeMenuData() {
        return homeMenuData;
    }

    public void setHomeMenuData(NewKBMenuData homeMenuData) {
        this.homeMenuData = homeMenuData;
    }

    public BookData getBookData() {
        return bookData;
    }

    public void setBookData(BookData bookData) {
        this.bookData = bookData;
    }
}
