// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

import org.json.JSONException;

/** Gets the response body of a successful request. */
public interface NetUtilCallListener {

    void success(String response) throws JSONException;
}
