// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/** IM events; with no IM server none of them is ever raised here. */
public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
