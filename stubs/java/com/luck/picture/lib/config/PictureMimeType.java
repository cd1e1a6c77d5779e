// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** Media type of a MIME type such as "image/jpeg" or "video/mp4"; unknown types count as images. */
    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
