/*
 * A ShareModel panel whose constructor, once the base setup is done, also calls showAppCircle to
 * add that entry.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;

import com.cybevel.cloudinstitute.data.ShareBean;

/**
 * 分享面板，带“朋友圈”入口
 */
public class ShareCircleModel extends ShareModel {

    public ShareCircleModel(Activity activity, ShareBean shareBean) {
        super(activity, shareBean);
        showAppCircle();
    }
}
