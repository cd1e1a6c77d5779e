// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk): only the members the app calls.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** The content of a message: a web page, an image, ... */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
