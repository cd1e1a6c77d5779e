// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
