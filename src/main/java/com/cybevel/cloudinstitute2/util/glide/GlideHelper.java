/*
 * load passes context, model, target view and placeholder resource straight through to
 * ImageLoader.loadImage, keeping the model's generic type.
 */
package com.cybevel.cloudinstitute2.util.glide;

import android.content.Context;
import android.widget.ImageView;

/**
 * Another name for ImageLoader.loadImage.
 */
public class GlideHelper {

    public static <T> void load(Context context, T model, ImageView img, int placeholder) {
        ImageLoader.loadImage(context, model, img, placeholder);
    }
}
