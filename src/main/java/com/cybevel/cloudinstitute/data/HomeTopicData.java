package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class HomeTopicData extends BaseCodeMsg {

    private ArrayList<HomeTopicData.TopicListBean> topicList;

    public ArrayList<HomeTopicData.TopicListBean> getTopicList() {
        return topicList;
    }

    public static class TopicListBean {
    }
}
