// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

/** A result delivery, run on the main thread. */
public interface NetUtilOnListener {

    void on();
}
