package com.cybevel.cloudinstitute.util.cache.disk;

import android.content.Context;

/**
 * The app's object cache (util.cache.CacheManager) under its disk-cache name.
 */
public class CacheManager {

    public static com.cybevel.cloudinstitute.util.cache.CacheManager get(Context context) {
        return com.cybevel.cloudinstitute.util.cache.CacheManager.get(context);
    }
}
