/*
 * Carries one information entry's id, title, content and creation time as a read-only Serializable
 * value.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class InformationData implements Serializable {

    private String content;
    /**
     * Kept as text, so no date parsing happens here.
     */
    private String create_time;
    private int key_id;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getKey_id() {
        return key_id;
    }

    public String getTitle() {
        return title;
    }
}
