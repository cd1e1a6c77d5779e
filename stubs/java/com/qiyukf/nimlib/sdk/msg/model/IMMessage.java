// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.nimlib.sdk.msg.model;

/** A customer service message. */
public interface IMMessage {

    String getSessionId();

    /** True for a message received from customer service, false for one the user sent. */
    boolean isReceived();
}
