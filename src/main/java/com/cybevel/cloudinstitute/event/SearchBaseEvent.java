/*
 * Event exposing a showIndicate flag through a getter, with no setter.
 */
package com.cybevel.cloudinstitute.event;

public class SearchBaseEvent {

    private boolean showIndicate;

    public boolean isShowIndicate() {
        return showIndicate;
    }
}
