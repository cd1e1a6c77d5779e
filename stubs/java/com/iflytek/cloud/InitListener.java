// Stand-in for the iFlytek speech SDK (MSC, com.iflytek.cloud): only the members the app calls.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
