/*
 * Holds a login response as a User, that user's UserCollegeData and an isNotGive int, on top of
 * whatever the Base superclass carries; accessors store and return references unchanged.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class LoginData extends Base{

    private int isNotGive;
    private User user;
    private UserCollegeData college;

    public UserCollegeData getCollege() {
        return college;
    }

    public void setCollege(UserCollegeData college) {
        this.college = college;
    }

    public int getIsNotGive() {
        return isNotGive;
    }

    public void setIsNotGive(int isNotGive) {
        this.isNotGive = isNotGive;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Prints isNotGive and user only, with user rendered through User's own toString.
        return "LoginData{" +
                "isNotGive=" + isNotGive +
                ", user=" + user +
                '}';
    }

}
