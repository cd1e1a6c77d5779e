/*
 * Event carrying a topic bean for a detail header, fixed at construction and read through
 * getTopicBean.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.TopicDetailData;

public class UpdateTopicDetailHeaderEvent {

    private TopicDetailData.TopicBean topicBean;

    public UpdateTopicDetailHeaderEvent(TopicDetailData.TopicBean topicBean) {
        this.topicBean = topicBean;
    }

    public TopicDetailData.TopicBean getTopicBean() {
        return topicBean;
    }
}
