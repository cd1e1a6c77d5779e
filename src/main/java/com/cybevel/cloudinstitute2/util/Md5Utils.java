/*
 * Produces lowercase hexadecimal MD5 digests of UTF-8 text, plus a signature made by hashing a
 * fixed publicKey query string joined with a device id.
 */
package com.cybevel.cloudinstitute2.util;

import java.security.MessageDigest;

public class Md5Utils {
    private final static String[] hexDigits = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * md5加密签名,先写明publicKey字段，然后加上deviceId
     * @param deviceId
     * @return
     */
    public static String signWithDeviceId(String deviceId){
        //md5加密签名前先将字段及参数拼接起来
        String originSign = "";
        String publicKey = "YOUR_PUBLIC_KEY";
        // The hashed string has the form publicKey=<key>&deviceId=<id>. A null deviceId is
        // appended as the text null.
        originSign = "publicKey=" + publicKey;
        originSign += "&deviceId=" + deviceId;
        return md5Hex(originSign);
    }

    /**
     * md5加密字符串
     * @param text 需要加密的内容
     * @return
     */
    public static String md5Hex(String text) {

        byte[] data = new byte[]{};
        // On any failure, including null text, data stays empty and the method returns an empty
        // string.
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(text.getBytes("UTF-8"));
            data = md5.digest(); //加密
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer r = new StringBuffer("");
        for (int i = 0; i < data.length; i++) {
            int n = data[i];
            // Bytes are signed, so -1 becomes 255 and prints as ff. Values below 16 get a leading
            // zero, so 10 prints as 0a, which keeps a 16-byte digest at 32 characters.
            if (n < 0)
                n = 256 + n;
            if (n < 16)
                r.append("0");
            r.append(Integer.toHexString(n));
        }
        return r.toString();
    }
}
