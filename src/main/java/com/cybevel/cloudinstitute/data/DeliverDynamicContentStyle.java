/*
 * Bundles a TextView with a content string, a list of AtUser entries and a list of topic models. A
 * dynamic type and a topic id are set separately afterwards.
 */
package com.cybevel.cloudinstitute.data;

import android.widget.TextView;

import java.util.ArrayList;

public class DeliverDynamicContentStyle {

    /**
     * The lists are stored as passed, not copied, so later changes the caller makes to them show
     * here too.
     */
    private ArrayList<TimelineDataBean.TimelineBean.AtUser> at;
    private String content;
    private int mDynamicType;
    private TextView textView;
    private int topicId;
    private ArrayList<TopicModelTemp> topicModels;

    /**
     * Sets only the view, content, at list and topic models. mDynamicType and topicId start at 0
     * until their setters run, so callers must set them before anything reads them.
     */
    public static DeliverDynamicContentStyle createDeliver(TextView textView, String content,
                                                           ArrayList<TimelineDataBean.TimelineBean.AtUser> at,
                                                           ArrayList<TopicModelTemp> topicModels) {
        DeliverDynamicContentStyle deliver = new DeliverDynamicContentStyle();
        deliver.textView = textView;
        deliver.content = content;
        deliver.at = at;
        deliver.topicModels = topicModels;
        return deliver;
    }

    public ArrayList<TimelineDataBean.TimelineBean.AtUser> getAt() {
        return at;
    }

    public String getContent() {
        return content;
    }

    public int getmDynamicType() {
        return mDynamicType;
    }

    public void setmDynamicType(int mDynamicType) {
        this.mDynamicType = mDynamicType;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public ArrayList<TopicModelTemp> getTopicModels() {
        return topicModels;
    }
}
