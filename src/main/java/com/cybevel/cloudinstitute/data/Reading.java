/*
 * Serializable holder of one int id with a getter and setter; unset reads 0.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Reading implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
