// Stand-in for ZoomPreviewPicture (com.previewlibrary): only the members the app calls.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Opens GPreviewActivity on a list of images. */
public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot,
        Number
    }

    static final String KEY_URLS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> imgUrls) {
        ArrayList<String> urls = new ArrayList<>();
        // Only each item's URL goes into the intent, as strings. The library passes the items
        // themselves, including their thumbnail bounds.
        for (T info : imgUrls) {
            urls.add(info.getUrl());
        }
        intent.putStringArrayListExtra(KEY_URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        intent.putExtra(KEY_POSITION, currentIndex);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
