// Stand-in for the Aliyun VOD player SDK (com.aliyun.player): only the members the app calls.
package com.aliyun.player.source;

/** A video at an address: a URL or a local file path. */
public class UrlSource {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
