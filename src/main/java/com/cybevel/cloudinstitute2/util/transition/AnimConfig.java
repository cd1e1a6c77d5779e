package com.cybevel.cloudinstitute2.util.transition;

/**
 * App-wide switch of the image preview's zoom animations.
 */
public class AnimConfig {
    public static boolean enabled = true;
}
