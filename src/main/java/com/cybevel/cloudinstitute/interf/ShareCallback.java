/*
 * Share callback: success or failure with a ShareBean, an on/off toggle, and message or URL
 * strings, each of the last two also available paired with the ShareBean.
 */
package com.cybevel.cloudinstitute.interf;

import com.cybevel.cloudinstitute.data.ShareBean;

/**
 * Function:分享回调
 */

public interface ShareCallback {
    void onShareFailed(ShareBean shareBean);

    void onShareMessage(String message);

    void onShareMessageWithBean(String message, ShareBean shareBean);

    void onShareSuccess(ShareBean shareBean);

    void onShareToggled(boolean isShare);

    void onShareUrl(String url);

    void onShareUrlWithBean(String url, ShareBean shareBean);
}
