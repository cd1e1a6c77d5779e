/*
 * Event exposing a show flag through a getter, with no way to set it.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateMainTabDotEvent {

    private boolean show;

    public boolean isShow() {
        return show;
    }
}
