/*
 * Holds one user entry of a post's topPage list: avatar, nickname, two ids, a note id and a create
 * time string.
 */
package com.cybevel.cloudinstitute.data;

public class TimelineLikeUserBean {

    private String avatar;
    private String create_time;
    private int id;
    private String nickname;
    private int note_id;
    /**
     * userId is a separate field from id, and getUserId reads only userId.
     */
    private int userId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
