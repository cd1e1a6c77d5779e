/*
 * Process-wide singleton that records at most one open SwipeLayout. A layout registers through
 * setOpenInstance. isCouldSwipe then allows swiping only for that layout or when none is recorded.
 * closeOpenInstance closes the recorded layout's delete menu and clears the record.
 */
package com.tencent.qcloud.tim.uikit.view;

/**
 * swipeLayout管理器
 */
public class SwipeLayoutManager {

    private SwipeLayout openInstance;

    private SwipeLayoutManager() {

    }

    /**
     * The holder defers creation until the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setOpenInstance(SwipeLayout openInstance) {
        this.openInstance = openInstance;
    }

    public boolean isCouldSwipe(SwipeLayout swipeLayout) {
        if (isOpenInstance(swipeLayout)) {
            return true;
        }
        if (openInstance != null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isOpenInstance(SwipeLayout swipeLayout) {
        return swipeLayout == openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            openInstance.closeDeleteMenu();
            // Clearing the record after closing lets isCouldSwipe return true again for every
            // layout.
            openInstance = null;
        }
    }

}
