/*
 * Callback contract that extends IUIKitCallBack with one extra notification, onBlackCheckSuccess.
 */
package com.tencent.qcloud.tim.uikit.base;

/**
 * 自定义callback
 * 多个接口
 */
public interface IUIKitCallBack2 extends IUIKitCallBack {

    void onBlackCheckSuccess();

}
