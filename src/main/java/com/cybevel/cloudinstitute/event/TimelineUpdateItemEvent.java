/*
 * Bundles three timeline or comment beans plus a userHome flag, all public; unassigned beans stay
 * null and the flag false.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;

public class TimelineUpdateItemEvent {
    public TimeLineNewDataBean.DataBean.ListBean timeNewLineBean;
    public TimelineDataBean.TimelineBean timelineBean;
    public KBCommentBean commentBean;
    public boolean userHome;//用户主页
}
