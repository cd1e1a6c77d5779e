package com.cybevel.cloudinstitute2.gson;

import com.google.gson.Gson;

/**
 * The app's one Gson (json.GsonProvider) under another name.
 */
public class GsonProvider {

    public static Gson getGson() {
        return com.cybevel.cloudinstitute2.json.GsonProvider.getGson();
    }

    public static Gson getInstance() {
        return com.cybevel.cloudinstitute2.json.GsonProvider.getGson();
    }
}
