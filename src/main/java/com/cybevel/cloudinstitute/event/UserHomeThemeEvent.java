/*
 * Carries one public url string, given to the constructor and writable directly.
 */
package com.cybevel.cloudinstitute.event;

public class UserHomeThemeEvent {
    public String url;

    public UserHomeThemeEvent(String url) {
        this.url = url;
    }
}
