/*
 * Pairs a type and an id in a Serializable value fixed at construction.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageIntent implements Serializable {

    private int id;
    private int type;

    /**
     * Takes type first, then id: new PageIntent(2, 15) has type 2 and id 15.
     */
    public PageIntent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
