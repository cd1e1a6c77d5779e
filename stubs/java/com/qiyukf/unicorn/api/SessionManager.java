// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.unicorn.api;

/** Customer service sessions: none is ever opened here. */
public class SessionManager {

    /** The session with {@code exchange}, or null when there is none. */
    public Object getSessionInfo(String exchange) {
        return null;
    }

    /** 0 for a normal session; no session here is in that state. */
    public int getSessionStatus(String exchange) {
        return -1;
    }

    public long getCurrentSessionId(String exchange) {
        return 0;
    }
}
