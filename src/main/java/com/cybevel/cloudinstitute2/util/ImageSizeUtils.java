/*
 * Sizes an ImageView to an image's aspect ratio inside a box 3/5 of the screen width by 1/3 of its
 * height, writing the result into the calculator's layout params.
 */
package com.cybevel.cloudinstitute2.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.cybevel.cloudinstitute2.data.ImageSizeCalculator;

public class ImageSizeUtils {

    public static void adjustImageSize(ImageSizeCalculator imageSizeCalculator) {
        float width = imageSizeCalculator.getWidth();
        float height = imageSizeCalculator.getHeight();

        ViewGroup.LayoutParams lp = imageSizeCalculator.getLayoutParams();
        ImageView imageView = imageSizeCalculator.getImageView();

        float ratio = width / height;
        float maxWidth = DensityUtil.getScreenWidth() * 3 / 5;  //屏幕 3 / 5
        float maxHeight = DensityUtil.getScreenHeight() * 1 / 3;  // 屏幕高 1 / 3

        // A zero side gets the whole box. A landscape image is fitted to the box: with a 648×640
        // box, a 400×200 image gives 648×324. Portrait and square images take the full box height,
        // so 200×400 gives 320×640.
        if (width == 0 || height == 0) {
            // 默认展示一定大小的图
            lp.width = (int) maxWidth;
            lp.height = (int) maxHeight;
        } else {
            // 宽长大于高长
            if (width > height) {
                lp.width = (int) Math.min(maxWidth, ratio * maxHeight);
                lp.height = (int) Math.min(maxWidth / ratio, maxHeight);
            } else {
                lp.width = (int) (ratio * maxHeight);
                lp.height = (int) maxHeight;
            }
        }
        imageView.setLayoutParams(lp);
    }
}
