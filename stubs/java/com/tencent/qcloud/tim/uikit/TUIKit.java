// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static Context appContext;
    private static TUIKitConfigs configs;
    private static IMEventListener imEventListener;

    /**
     * sdkAppId is ignored and no IM SDK is started, whereas TUIKit's init starts it with this id
     * and config.
     */
    public static void init(Context context, int sdkAppId, TUIKitConfigs kitConfigs) {
        appContext = context.getApplicationContext();
        configs = kitConfigs;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static void setIMEventListener(IMEventListener listener) {
        imEventListener = listener;
    }

    public static void login(String userId, String userSig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userId, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static void unInit() {
        imEventListener = null;
    }
}
