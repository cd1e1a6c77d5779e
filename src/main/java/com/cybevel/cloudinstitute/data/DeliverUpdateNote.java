/*
 * Serializable holder for editing an existing note: new text, an image, the note id and a show
 * status, each with a getter and setter.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and changing the fields
 * changes it.
 */
public class DeliverUpdateNote implements Serializable {

    private String content;
    private String img;
    private int note_id;
    /**
     * Reads 0 if setShowStatus is never called.
     */
    private int showStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getNote_id() {
        return note_id;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
