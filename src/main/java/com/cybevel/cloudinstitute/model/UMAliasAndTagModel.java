/*
 * Registers a push alias of a given type on the Umeng PushAgent passed in at construction. The
 * result of each call only goes to the debug log, so callers never learn of a failure.
 */
package com.cybevel.cloudinstitute.model;

import com.cybevel.cloudinstitute2.util.LogUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 推送别名
 */
public class UMAliasAndTagModel {
    private PushAgent mPushAgent;

    public UMAliasAndTagModel(PushAgent pushAgent) {
        this.mPushAgent = pushAgent;
    }

    public void addAlias(String alias, String type) {
        mPushAgent.addAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.logDebug("addAlias " + isSuccess + " " + message);
            }
        });
    }
}
