/*
 * Single-method listener that receives the id of a conversation to delete.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

public interface IMListener {

    void delete(String conversationId);

}
