// Stand-in for ImmersionBar 3.x (com.gyf.immersionbar): only the members the app calls.
package com.gyf.immersionbar;

/** Which system bars to hide. */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_SHOW_BAR
}
