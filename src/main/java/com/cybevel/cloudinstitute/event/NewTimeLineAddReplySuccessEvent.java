/*
 * Mutable bean with getters and setters for a TimeLineAddReplyCommentSuccessData, an int position
 * and a reply flag. Nothing is set at construction, so a fresh instance reads null, 0 and false
 * until its setters run.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TimeLineAddReplyCommentSuccessData;

public class NewTimeLineAddReplySuccessEvent {

    private TimeLineAddReplyCommentSuccessData data;
    private int position;
    private boolean reply;

    public TimeLineAddReplyCommentSuccessData getData() {
        return data;
    }

    public void setData(TimeLineAddReplyCommentSuccessData data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }
}
