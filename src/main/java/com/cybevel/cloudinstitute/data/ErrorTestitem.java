/*
 * Serializable leaf entry with an id, a name and a testitemsNum.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ErrorTestitem implements Serializable {

    private int id;
    private String name;
    /**
     * Held as a String rather than an int, so no numeric parsing happens here.
     */
    private String testitemsNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTestitemsNum() {
        return testitemsNum;
    }
}
