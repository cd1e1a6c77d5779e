// Stand-in for the Aliyun VOD player SDK (com.aliyun.player): only the members the app calls.
package com.aliyun.player.source;

/** A video of the VOD service, named by its vid, with the STS credentials to fetch it. */
public class VidSts {

    private String vid;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String quality;
    private boolean forceQuality;
    private String title;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setQuality(String quality, boolean forceQuality) {
        this.quality = quality;
        this.forceQuality = forceQuality;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
