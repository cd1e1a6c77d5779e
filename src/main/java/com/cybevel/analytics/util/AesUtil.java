package com.cybevel.analytics.util;

import android.util.Base64;

import com.cybevel.cloudinstitute.config.ApiConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the encrypted server answers: Base64 text of AES/CBC/PKCS5Padding over the UTF-8 JSON,
 * with the key and IV of ApiConfig.
 */
public class AesUtil {

    /**
     * The plain text of ciphertext, or null when it is empty or does not decrypt.
     */
    public static String decrypt(String ciphertext) {
        if (ciphertext == null || ciphertext.trim().isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(ApiConfig.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(ApiConfig.AES_IV.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.decode(ciphertext.trim(), Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
