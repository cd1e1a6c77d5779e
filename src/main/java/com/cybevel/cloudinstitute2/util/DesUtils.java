/*
 * Encrypts text with DES in ECB mode with PKCS5 padding under DES_KEY and turns the cipher bytes
 * into text with EncodeUtils. Decryption goes through CipherUtil with the same key.
 */
package com.cybevel.cloudinstitute2.util;

import com.cybevel.analytics.util.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    /**
     * Encryption and decryption both derive their key from this field. DESKeySpec reads only the
     * first 8 bytes of its UTF-8 form and rejects fewer than 8.
     */
    private static String DES_KEY = "YOUR_DES_KEY";

    public static String encryptDes(String text) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A new Cipher and key are built on each call, so calls share no cipher state. Failures in
        // key setup or encryption propagate to the caller.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        DESKeySpec keySpec = new DESKeySpec(DES_KEY.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);
        cipher.init(Cipher.ENCRYPT_MODE, key);

        // Input is read as UTF-8 and padded to whole 8-byte blocks, so 5 input bytes give 8 cipher
        // bytes and 8 input bytes give 16.
        byte[] encryptData = cipher.doFinal(text.getBytes("UTF-8"));

        return new String(EncodeUtils.encode(encryptData));
    }

    /** The text encryptDes was given, or "" when data was not written by it. */
    public static String decryptDes(String data) {
        return CipherUtil.decrypt(DES_KEY, data);
    }
}
