/*
 * Pairs a topic id with its name, both as Strings, even though other ids in these beans are ints.
 * The class is Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TopicModelTemp implements Serializable {

    private String topicId;
    private String topicName;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
