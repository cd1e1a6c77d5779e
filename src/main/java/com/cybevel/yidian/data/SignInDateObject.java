/*
 * Serializable pairing of a user id and a date, set once by the constructor and read back through
 * getters.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;
import java.util.Date;

public class SignInDateObject implements Serializable {

    private Date date;
    private int uid;

    public SignInDateObject(int uid, Date date) {
        this.uid = uid;
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public int getUid() {
        return uid;
    }
}
