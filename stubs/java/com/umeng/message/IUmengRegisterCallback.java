// Stand-in for the Umeng push SDK (com.umeng.message): only the members the app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
