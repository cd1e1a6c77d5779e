/*
 * Mutable record of content text with a type and a type id. All three fields have getters and
 * setters, so a caller can build one before passing it on.
 */
package com.cybevel.cloudinstitute.data.prewar;

public class DeliverVideoBuyData {

    private String content;
    private int type;
    private int typeId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
