/*
 * Creates an instance through the no-argument constructor by reflection, returning null when
 * instantiation or access fails.
 */
package com.dorrivex.baselibrary.util;

public class ReflectUtils {

    public static <T> T newInstance(Class cls) {
        try {
            return (T) cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
