/*
 * Declares no state; an instance stands only for its class.
 */
package com.cybevel.cloudinstitute.event;

/**关闭webview*/

public class WebViewCloseEvent {
    public WebViewCloseEvent() {
    }
}
