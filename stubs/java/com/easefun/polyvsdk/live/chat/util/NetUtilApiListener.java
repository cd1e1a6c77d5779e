// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

/** Base of the API listeners: a failed request with its message and code. */
public interface NetUtilApiListener {

    void fail(String errorMsg, int errorCode);
}
