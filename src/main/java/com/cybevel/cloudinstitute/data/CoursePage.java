/*
 * Page wrapper holding just a list of CoursePageList rows.
 */
package com.cybevel.cloudinstitute.data;

import java.util.List;

public class CoursePage {

    private List<CoursePageList> list;

    public List<CoursePageList> getList() {
        return list;
    }
}
