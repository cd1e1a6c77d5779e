/*
 * Holds a settable id and an int sate beside BaseCodeMsg's fields; both default to 0.
 */
package com.cybevel.cloudinstitute.data;

public class LikeAskBean extends BaseCodeMsg {

    private int id;
    private int sate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSate() {
        return sate;
    }

    public void setSate(int sate) {
        this.sate = sate;
    }
}
