// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
