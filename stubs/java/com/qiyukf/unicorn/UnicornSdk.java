// Stand-in for the Qiyu customer service SDK (com.qiyukf, unicorn + nim uikit): only the members the app calls.
package com.qiyukf.unicorn;

import com.qiyukf.unicorn.api.SessionManager;
import com.qiyukf.unicorn.api.YSFOptions;

public class UnicornSdk {

    private static final YSFOptions OPTIONS = new YSFOptions();
    private static final SessionManager SESSION_MANAGER = new SessionManager();

    public static YSFOptions getOptions() {
        return OPTIONS;
    }

    public static SessionManager getSessionManager() {
        return SESSION_MANAGER;
    }
}
