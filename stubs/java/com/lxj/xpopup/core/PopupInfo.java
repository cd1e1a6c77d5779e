// Stand-in for XPopup 1.x (com.lxj.xpopup): only the members the app calls.
package com.lxj.xpopup.core;

/** The options a popup is shown with. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
