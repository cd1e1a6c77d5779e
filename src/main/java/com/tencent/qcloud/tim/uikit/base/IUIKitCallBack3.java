/*
 * Implements IUIKitCallBack with empty bodies and adds an empty onUnreadTotal hook, so subclasses
 * override only the methods they need.
 */
package com.tencent.qcloud.tim.uikit.base;

/**
 * 会话界面 未读数
 */
public class IUIKitCallBack3 implements IUIKitCallBack{


    @Override
    public void onSuccess(Object data) {

    }

    @Override
    public void onError(String module, int errCode, String errMsg) {

    }

    public void onUnreadTotal(int total) {

    }
}
