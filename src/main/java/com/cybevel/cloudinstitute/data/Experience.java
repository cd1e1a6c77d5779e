/*
 * Serializable record of an expiry value and three int status fields.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Experience implements Serializable {

    /**
     * A long, unlike the int status fields; this class does not fix its unit or epoch.
     */
    private long expires;
    private int status;
    private int userStatus;
    private int userVip;

    public long getExpires() {
        return expires;
    }

    public int getStatus() {
        return status;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getUserVip() {
        return userVip;
    }
}
