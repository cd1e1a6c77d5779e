package com.cybevel.cloudinstitute.config;

/**
 * Values shared by several parts of the app: H5 pages built on the APP base (ApiEndpoints.setBaseUrl
 * rewrites them with the rest) and the AES key of the encrypted responses (analytics AesUtil).
 */
public class ApiConfig {
    public static String LEARNING_REPORT_URL = ApiEndpoints.learningPage;

    // AES/CBC/PKCS5Padding, the server uses the same pair.
    public static final String AES_KEY = "cybevel-aes-key1";
    public static final String AES_IV = "cybevel-aes-iv-1";
}
