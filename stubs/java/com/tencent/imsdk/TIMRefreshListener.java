// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

import java.util.List;

/** Told when conversations change (a message sent, a conversation deleted). */
public interface TIMRefreshListener {

    void onRefreshConversation(List<TIMConversation> conversations);
}
