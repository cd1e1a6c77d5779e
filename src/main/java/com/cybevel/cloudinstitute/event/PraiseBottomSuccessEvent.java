/*
 * Pairs an int like value with a User, both fixed by the constructor and read back through
 * getters.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.User;

public class PraiseBottomSuccessEvent {

    private int like;
    private User user;

    public PraiseBottomSuccessEvent(int like, User user) {
        this.like = like;
        this.user = user;
    }

    public int getLike() {
        return like;
    }

    public User getUser() {
        return user;
    }
}
