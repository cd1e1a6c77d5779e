package com.cybevel.cloudinstitute2.util;

import com.google.gson.Gson;

/**
 * The app's one Gson (json.GsonProvider) under another name.
 */
public class GsonProvider {

    public static Gson getGson() {
        return com.cybevel.cloudinstitute2.json.GsonProvider.getGson();
    }
}
