package com.cybevel.cloudinstitute2.json;

import com.google.gson.Gson;

/**
 * The app's one Gson; the other Gson holders hand on to it.
 */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }
}
