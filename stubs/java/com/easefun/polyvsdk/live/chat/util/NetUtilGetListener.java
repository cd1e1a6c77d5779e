// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.util;

/** Watches a synchronous request. */
public interface NetUtilGetListener {
}
