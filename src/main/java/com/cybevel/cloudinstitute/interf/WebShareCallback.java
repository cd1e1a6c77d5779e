/*
 * Callback bundle for web-page actions: sharing with a title and subtitle, commenting, counting
 * and collecting, opening URLs, closing, and reporting article height.
 */
package com.cybevel.cloudinstitute.interf;

/**
 * Function:Web端分享回调
 */

public interface WebShareCallback {
    void explore(String title, String subTitle);

    void doExplore(int explore);

    void commentOrReply(String comment);

    void subCountAndCollect(String currentId);

    void openNewBrowser(String url);

    void closeActivity();

    void getArticleHeight(String currentId, String height);
}
