/*
 * Pairs a success flag with a file path string; neither has a setter, so both keep their defaults
 * unless filled from outside the class.
 */
package com.cybevel.cloudinstitute.data;

public class UpImageBean {

    private String filePath;
    private boolean success;

    public String getFilePath() {
        return filePath;
    }

    public boolean isSuccess() {
        return success;
    }
}
