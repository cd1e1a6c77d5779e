/*
 * Keeps app settings in a single Java properties file named config inside the app's private config
 * directory. Every read loads the whole file fresh. Merge and remove each load, change and fully
 * rewrite the file under the instance lock, so their read-modify-write steps do not interleave
 * with each other or with loadProperties.
 */
package com.cybevel.cloudinstitute.config;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConfigStore {

    private static ConfigStore instance;

    private Context context;

    /**
     * The first caller's context is stored; later calls return the same instance and ignore their
     * argument.
     */
    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore();
            instance.context = context;
        }
        return instance;
    }

    public String getProperty(String key) {
        Properties properties = loadProperties();
        if (properties != null) {
            return properties.getProperty(key);
        }
        return null;
    }

    /**
     * A missing or unreadable file yields an empty Properties instead of an error. If opening
     * failed, inputStream is still null, and the exception from the close attempt is swallowed.
     */
    public synchronized Properties loadProperties() {
        Properties properties = new Properties();
        FileInputStream inputStream = null;
        try {
            File configDir = context.getDir("config", Context.MODE_PRIVATE);
            inputStream = new FileInputStream(configDir.getPath()
                    + File.separator + "config");
            properties.load(inputStream);
        } catch (Exception e) {
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return properties;
    }

    private void saveProperties(Properties properties) {
        FileOutputStream outputStream = null;
        try {
            File configDir = context.getDir("config", Context.MODE_PRIVATE);
            File configFile = new File(configDir, "config");
            outputStream = new FileOutputStream(configFile);
            // store writes every key, so this rewrite keeps everything that loadProperties
            // returned plus the changes.
            properties.store(outputStream, null);
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the whole file, adds the entries and rewrites it. Incoming values replace existing
     * ones with the same key. Saving truncates the file first, so reads (request headers are built
     * on the network threads) and writes take turns.
     */
    public synchronized void mergeProperties(Properties properties) {
        Properties totalProperties = loadProperties();
        totalProperties.putAll(properties);
        saveProperties(totalProperties);
    }

    /**
     * Names absent from the file are skipped. With no names at all, the file is still rewritten
     * unchanged.
     */
    public synchronized void removeProperties(String... propNames) {
        Properties totalProperties = loadProperties();
        for (String propName : propNames) {
            totalProperties.remove(propName);
        }
        saveProperties(totalProperties);
    }
}
