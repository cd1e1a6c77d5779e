package com.cybevel.yidian.data;

import java.util.Date;

public class SignInDateObject {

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
