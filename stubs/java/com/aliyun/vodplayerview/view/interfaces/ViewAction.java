// Stand-in for the Aliyun player view UI module (com.aliyun.vodplayerview): only the members the app calls.
package com.aliyun.vodplayerview.view.interfaces;

/** A part of the player UI that can be hidden. */
public interface ViewAction {

    /** Why a view is hidden: normally (it times out) or because playback ended. */
    enum HideType {
        Normal,
        End
    }

    void hide(HideType hideType);
}
