// Stand-in for the Aliyun OSS data of the player demo (com.aliyun.oss): only the members the app calls.
package com.aliyun.oss;

/** STS credentials for the VOD service. */
public class OssData {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    @Override
    public String toString() {
        return "OssData{accessKeyId=" + accessKeyId + "}";
    }
}
