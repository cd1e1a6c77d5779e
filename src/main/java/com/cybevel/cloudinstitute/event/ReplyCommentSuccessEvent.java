/*
 * Carries a reply flag and an item position, both public fields that are also reachable through
 * getters and setters.
 */
package com.cybevel.cloudinstitute.event;

/**回复评论成功事件*/

public class ReplyCommentSuccessEvent {
    /**是否回复评论*/
    public boolean isReplay;
    /**点击的item position*/
    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReplay() {
        return isReplay;
    }

    public void setReplay(boolean replay) {
        isReplay = replay;
    }

    /**
     * Leaves isReplay false and position 0 until they are set.
     */
    public ReplyCommentSuccessEvent() {

    }

    /**
     * Sets only the flag; position stays 0 until setPosition is called.
     */
    public ReplyCommentSuccessEvent(boolean isReplay) {
        this.isReplay = isReplay;
    }
}
