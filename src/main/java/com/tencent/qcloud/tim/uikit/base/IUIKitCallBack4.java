/*
 * Contract for a component that exposes its host Activity and accepts an IUIKitCallBack.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.app.Activity;

public interface IUIKitCallBack4 {

    Activity getActivity();

    void setCallback(IUIKitCallBack callBack);

}
