/*
 * Holds one path through a three-level category tree. The first level gives only a name, while the
 * second and third give an id and a name. All fields are read-only here, and unset ids read as 0.
 */
package com.cybevel.cloudinstitute.data;

public class TreeBean extends BaseCodeMsg {

    private String first_category_name;
    private int second_category_id;
    private String second_category_name;
    private int third_category_id;
    private String third_category_name;

    public String getFirst_category_name() {
        return first_category_name;
    }

    public int getSecond_category_id() {
        return second_category_id;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public int getThird_category_id() {
        return third_category_id;
    }

    public String getThird_category_name() {
        return third_category_name;
    }
}
