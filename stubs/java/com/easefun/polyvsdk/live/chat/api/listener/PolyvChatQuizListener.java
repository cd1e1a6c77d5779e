// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk.live.chat.api.listener;

import com.easefun.polyvsdk.live.chat.util.NetUtilApiListener;

public interface PolyvChatQuizListener extends NetUtilApiListener {

    void success(boolean hasQuiz);
}
