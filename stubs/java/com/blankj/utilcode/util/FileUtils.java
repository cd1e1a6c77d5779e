// Stand-in for AndroidUtilCode (com.blankj.utilcode; the served 1.30 needs AndroidX): only the members the app calls.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }
}
