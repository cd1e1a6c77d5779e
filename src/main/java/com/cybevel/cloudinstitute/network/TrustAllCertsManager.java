/*
 * Installs a TLS SSLContext built from the platform's default trust managers as the process-wide
 * HttpsURLConnection socket factory. The trust managers are loaded once from the system key store
 * and cached. The X509TrustManager methods of this class are not used by trustAllHosts.
 */
package com.cybevel.cloudinstitute.network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 信任所有证书
 */

public class TrustAllCertsManager implements X509TrustManager {
    /**
     * Shared zero-length array returned as the accepted-issuer list.
     */
    private final static X509Certificate[] emptyCertificates = new X509Certificate[0];

    /**
     * Cached after the first successful load and reused by later calls. It stays null if loading
     * fails.
     */
    private static TrustManager[] trustManagers;

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) {

    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return emptyCertificates;
    }

    /**
     * 使用系统默认的证书校验设置https访问
     */
    public static void trustAllHosts(){
        if(trustManagers == null){
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default CA certificates.
                trustManagerFactory.init((KeyStore) null);
                trustManagers = trustManagerFactory.getTrustManagers();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
        }

        // Install the platform default trust managers
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // If trustManagers is still null, init falls back to the provider's default trust
            // managers.
            sslContext.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
        if(sslSocketFactory != null){
            // Applies to every HttpsURLConnection created afterwards in the process, not to
            // connections already open.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }
}
