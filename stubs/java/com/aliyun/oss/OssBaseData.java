// Stand-in for the Aliyun OSS data of the player demo (com.aliyun.oss): only the members the app calls.
package com.aliyun.oss;

/** Answer of the credentials request: code 1 for success, data the encrypted {@link OssData} JSON. */
public class OssBaseData {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
