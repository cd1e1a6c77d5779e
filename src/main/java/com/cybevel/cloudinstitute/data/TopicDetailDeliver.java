/*
 * Carries the type, topic id, page and page size of one topic detail request; after creation these
 * values can't be changed.
 */
package com.cybevel.cloudinstitute.data;

public class TopicDetailDeliver {

    private int page;
    private int pageSize;
    private String topicId;
    private int type;

    /**
     * The fields are private and have no setters, so this is the only way to fill them; a bare new
     * TopicDetailDeliver() leaves 0, null, 0, 0. No checks are made, so createDeliver(2, "7", 1,
     * 20) gives type 2, topicId "7", page 1 and pageSize 20.
     */
    public static TopicDetailDeliver createDeliver(int type, String topicId, int page, int pageSize) {
        TopicDetailDeliver deliver = new TopicDetailDeliver();
        deliver.type = type;
        deliver.topicId = topicId;
        deliver.page = page;
        deliver.pageSize = pageSize;
        return deliver;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }
}
