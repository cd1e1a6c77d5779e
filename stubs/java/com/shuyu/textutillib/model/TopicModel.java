// Stand-in for RichText (com.shuyu.textutillib, CarGuo): only the members the app calls.
package com.shuyu.textutillib.model;

import java.io.Serializable;

/** A topic written as #name# in a RichEditText. */
public class TopicModel implements Serializable {

    private String topicName;
    private String topicId;

    public TopicModel() {
    }

    public TopicModel(String topicName, String topicId) {
        this.topicName = topicName;
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicId() {
        return topicId;
    }
}
