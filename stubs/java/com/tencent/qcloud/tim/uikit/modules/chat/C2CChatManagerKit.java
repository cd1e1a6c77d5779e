// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): only the members the app calls.
package com.tencent.qcloud.tim.uikit.modules.chat;

/** One-to-one chats: before each send the app may check whether the peer blocks the user. */
public class C2CChatManagerKit {

    /** Answers a black list check. */
    public interface CheckBlackCallback {
        void check(boolean isBlock);
    }

    /** Asked before a message is sent in a one-to-one chat. */
    public interface OnCheckBlackListener {
        void onCheckBlack(CheckBlackCallback callback);
    }

    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    private OnCheckBlackListener checkBlackListener;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void setCheckBlackListener(OnCheckBlackListener listener) {
        checkBlackListener = listener;
    }

    /** Runs the app's check (or answers "not blocked" without one). */
    public void checkBlack(CheckBlackCallback callback) {
        if (checkBlackListener == null) {
            callback.check(false);
        } else {
            checkBlackListener.onCheckBlack(callback);
        }
    }
}
