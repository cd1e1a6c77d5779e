/*
 * Carries a url string fixed at construction and read by getUrl.
 */
package com.cybevel.cloudinstitute.event;

public class PermissionEvent {

    private String url;

    public PermissionEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
