/*
 * Wraps a list of topics beside BaseCodeMsg's fields; TopicListBean declares no members of its
 * own.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class HomeTopicData extends BaseCodeMsg {

    private ArrayList<TopicListBean> topicList;

    public ArrayList<TopicListBean> getTopicList() {
        return topicList;
    }

    public static class TopicListBean {
    }
}
