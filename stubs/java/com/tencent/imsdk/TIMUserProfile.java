// Stand-in for the Tencent IM SDK 4.x (com.tencent.imsdk): only the members the app calls.
package com.tencent.imsdk;

public class TIMUserProfile {

    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";

    public TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void setNickName(String nickName) {
        this.nickName = nickName;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
