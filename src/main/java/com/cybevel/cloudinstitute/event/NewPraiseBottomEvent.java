/*
 * Carries a praise id and an int like value fixed by the constructor, which takes praiseId first,
 * plus a User that stays null until setUser stores one.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.User;

public class NewPraiseBottomEvent {

    private int like;
    private int praiseId;
    private User user;

    public NewPraiseBottomEvent(int praiseId, int like) {
        this.praiseId = praiseId;
        this.like = like;
    }

    public int getLike() {
        return like;
    }

    public int getPraiseId() {
        return praiseId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
