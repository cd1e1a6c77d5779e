/*
 * Tracks the expand or collapse state of ExpandableTextView items by adapter position, and reports
 * an analytics event whenever one toggles. bizType picks the event names: 1 uses the
 * dynamic-detail review events and 3 the discussion events. Any other value reports nothing. The
 * only constructor passes null, 0 and null to the base adapter.
 */
package com.cybevel.cloudinstitute.adapter;

import android.util.SparseBooleanArray;
import android.widget.TextView;

import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.view.ExpandableTextView;

public class NoticeNewAdapter extends CommonRecyclerAdapter<TimelineUpdatingCommentBean.AskMsgPageBean.ListBean>
implements ExpandableTextView.OnExpandStateChangeListener{

    /**
     * 用于保存ExpandableTextView 展开或收起状态值
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * Selects which analytics family trackExpandState reports. 0 is the default.
     */
    private int bizType;

    @Override
    public void onExpandStateChanged(TextView textView, boolean isExpanded) {
        // The text view's tag must hold an Integer position, or this cast fails. The map stores
        // the opposite of the flag it receives.
        int position = (int) textView.getTag();
        expandedStates.put(position, !isExpanded);
        trackExpandState(isExpanded);
    }

    /**
     * 根据展开状态上报点击事件
     */
    private void trackExpandState(boolean isExpanded) {
        // An expanded state records a "whole" click and a collapsed state an "open" click, for
        // bizType 1 or 3 only.
        if (isExpanded) {
            if (bizType == 1) {
                AnalyticsTracker.recordEvent("bkt_dynamicdetailsreview_whole_click");
            } else if (bizType == 3){
                AnalyticsTracker.recordEvent("bkt_discuss_whole_click");
            }
        } else {
            if (bizType == 1) {
                AnalyticsTracker.recordEvent("bkt_dynamicdetailsreview_open_click");
            } else if (bizType == 3){
                AnalyticsTracker.recordEvent("bkt_discuss_open_click");
            }
        }
    }

    protected NoticeNewAdapter() {
        super(null, 0, null);
    }
}
