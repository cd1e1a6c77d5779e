// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.compress;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public final class Checker {

    private static final List<String> FORMAT = Arrays.asList("jpg", "jpeg", "png", "webp", "gif");

    private Checker() {
    }

    /** True when the path ends in an image file extension. */
    public static boolean isImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return FORMAT.contains(suffix);
    }
}
