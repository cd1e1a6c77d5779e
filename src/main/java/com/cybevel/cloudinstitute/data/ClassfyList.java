/*
 * One category entry: an id and a name.
 */
package com.cybevel.cloudinstitute.data;

public class ClassfyList {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
