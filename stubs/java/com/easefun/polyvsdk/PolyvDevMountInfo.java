// Stand-in for the Polyv live/VOD SDK (com.easefun.polyvsdk): only the members the app calls.
package com.easefun.polyvsdk;

public class PolyvDevMountInfo {

    /** Called once the SDK has looked at the storage it may use. */
    public interface OnLoadCallback {
        void callback();
    }
}
