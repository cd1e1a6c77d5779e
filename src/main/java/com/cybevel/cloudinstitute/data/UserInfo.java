/*
 * Wraps a single User with the base code and message; user is null until set.
 */
package com.cybevel.cloudinstitute.data;

public class UserInfo extends BaseCodeMsg {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
