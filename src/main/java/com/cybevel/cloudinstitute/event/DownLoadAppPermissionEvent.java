/*
 * Holds no data; an instance stands only for its class.
 */
package com.cybevel.cloudinstitute.event;

public class DownLoadAppPermissionEvent {
    public DownLoadAppPermissionEvent() {
    }
}
