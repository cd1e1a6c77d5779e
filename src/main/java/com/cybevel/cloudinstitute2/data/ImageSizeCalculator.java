/*
 * Bundles a size with the ImageView and LayoutParams it belongs to; create, calculate and
 * calculateSize compute nothing and store the arguments exactly as given.
 */
package com.cybevel.cloudinstitute2.data;

import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageSizeCalculator {

    private int height;
    private ImageView imageView;
    private ViewGroup.LayoutParams layoutParams;
    private int width;

    /**
     * Height comes before width here; a caller passing width first gets the two swapped in the
     * stored result.
     */
    public static ImageSizeCalculator create(int height, int width, ViewGroup.LayoutParams layoutParams,
                                             ImageView imageView) {
        ImageSizeCalculator calculator = new ImageSizeCalculator();
        calculator.height = height;
        calculator.width = width;
        calculator.layoutParams = layoutParams;
        calculator.imageView = imageView;
        return calculator;
    }

    public static ImageSizeCalculator calculate(int height, int width, ViewGroup.LayoutParams layoutParams,
                                                ImageView imageView) {
        // Same as create: no size is derived, and the returned object holds the inputs unchanged.
        return create(height, width, layoutParams, imageView);
    }

    public static ImageSizeCalculator calculateSize(int height, int width, ViewGroup.LayoutParams layoutParams,
                                                    ImageView imageView) {
        return create(height, width, layoutParams, imageView);
    }

    public int getHeight() {
        return height;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public int getWidth() {
        return width;
    }
}
