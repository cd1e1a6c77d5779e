// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.linkmic.api.listener;

import com.easefun.polyvsdk.live.chat.linkmic.api.entity.PolyvMicrophoneStatusEntity;
import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

public interface PolyvMicrophoneStatusListener extends NetUtilApiListener {

    void success(PolyvMicrophoneStatusEntity status);
}
