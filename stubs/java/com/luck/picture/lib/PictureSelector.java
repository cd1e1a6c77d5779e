// Stand-in for PictureSelector 2.2 (com.luck.picture.lib): only the members the app calls. There is no gallery here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel();
    }

    /** The media picked, as the gallery returns them in its result intent; empty without one. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            List<LocalMedia> picked = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (picked != null) {
                result = picked;
            }
        }
        return result;
    }

    /** The preview screen is part of the gallery, which is not here. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }
}
