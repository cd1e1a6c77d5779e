/*
 * Mutable holder for a comment on a test paper: its text, a grouping id, the paper id and a target
 * user name.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverTestPaperComment {

    private String content;
    private int groupingId;
    private int testPaperId;
    /**
     * Read through getToUserName but has no setter here, so with the default constructor it reads
     * null.
     */
    private String toUserName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupingId() {
        return groupingId;
    }

    public void setGroupingId(int groupingId) {
        this.groupingId = groupingId;
    }

    public int getTestPaperId() {
        return testPaperId;
    }

    public void setTestPaperId(int testPaperId) {
        this.testPaperId = testPaperId;
    }

    public String getToUserName() {
        return toUserName;
    }
}
