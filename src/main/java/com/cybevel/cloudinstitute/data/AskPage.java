/*
 * Holds one ask entry: its id, its content, and the poster's avatar and nick_name. The fields are
 * read-only through getters, and the class is Serializable so Java serialization can write it.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class AskPage implements Serializable {

    private String avatar;
    private String content;
    private int id;
    private String nick_name;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }
}
