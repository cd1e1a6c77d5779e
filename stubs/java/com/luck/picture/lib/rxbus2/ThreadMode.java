// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    CURRENT_THREAD,
    MAIN,
    NEW_THREAD
}
