/*
 * Carries one visibility flag, which starts false until setVisibleToUser is called after
 * construction.
 */
package com.cybevel.cloudinstitute.event;

public class AnalysisVisibleHintEvent {
    private boolean isVisibleToUser;

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }
}
