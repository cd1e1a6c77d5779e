// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

public class TIMImage {

    private final TIMImageType type;
    private final String url;

    public TIMImage(TIMImageType type, String url) {
        this.type = type;
        this.url = url;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
