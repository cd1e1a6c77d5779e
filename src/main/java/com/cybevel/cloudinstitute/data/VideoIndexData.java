/*
 * Adds one CoursePage to the fields inherited from BaseCodeMsg, read through a getter.
 */
package com.cybevel.cloudinstitute.data;

public class VideoIndexData extends BaseCodeMsg {

    private CoursePage coursePage;

    public CoursePage getCoursePage() {
        return coursePage;
    }
}
