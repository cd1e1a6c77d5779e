/*
 * Checks AesUtil.decrypt against a local copy of the server's encryption: AES in CBC mode with
 * PKCS5 padding, a fixed UTF-8 key and IV, and Base64 output. One test round-trips JSON containing
 * Chinese text and an array. The other shows that input which is not ciphertext decrypts to null
 * instead of throwing.
 */
package com.cybevel.analytics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilTest {

    /** The server's side of the scheme: AES/CBC/PKCS5Padding, Base64 without line breaks. */
    private static String serverEncrypt(String json) throws Exception {
        // The key and IV strings are 16 bytes each, so this is AES-128. Decryption only succeeds
        // if AesUtil uses the same bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec("cybevel-aes-key1".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("cybevel-aes-iv-1".getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void decryptsWhatTheServerEncrypts() throws Exception {
        // The non-ASCII title checks that both sides encode the text as UTF-8.
        String json = "{\"code\":1,\"data\":{\"title\":\"真题 2019\",\"list\":[1,2,3]}}";
        assertEquals(json, AesUtil.decrypt(serverEncrypt(json)));
    }

    @Test
    public void textThatIsNoCiphertextGivesNull() {
        // A brace is outside the Base64 alphabet, and the empty string holds no cipher block, so
        // both cases must come back as null.
        assertNull(AesUtil.decrypt("{\"code\":1}"));
        assertNull(AesUtil.decrypt(""));
    }
}
