package com.cybevel.cloudinstitute.view;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects too big for an Intent, handed from one screen to the next by key.
 */
public class DataIntent {

    private static DataIntent instance;

    private final Map<String, Object> data = new HashMap<>();

    public static synchronized DataIntent getInstance() {
        if (instance == null) {
            instance = new DataIntent();
        }
        return instance;
    }

    /**
     * The object kept under key, or null.
     */
    public Object getData(String key) {
        return data.get(key);
    }
}
