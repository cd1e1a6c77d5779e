/*
 * Compound comment row that inflates a layout holding a CommentShrinkView and a reply TextView,
 * then forwards calls to the shrink view. setData passes only the comment's own content on to the
 * shrink view. setCommentType and getMyExpandView delegate to the shrink view as well. Inflation
 * happens in the constructor, so the child references are ready as soon as any constructor
 * returns.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 功能：评论和我的评论中的全部内容
 */

public class CommentAllContentView extends LinearLayout {
    private Context mContext;
    private TextView mTvReplyContent;
    private CommentShrinkView mShrinkView;

    public CommentAllContentView(Context context) {
        this(context, null);
    }

    public CommentAllContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both funnel into this one, so initView runs exactly
     * once per instance.
     */
    public CommentAllContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children to it, so the
        // lookups below search this view's own subtree.
        View view = inflate(mContext, R.layout.view_comment_all_content, this);
        mShrinkView = (CommentShrinkView) view.findViewById(R.id.shrinkView);
        mTvReplyContent = (TextView) view.findViewById(R.id.tvReplyContent);
    }

    public void hideMarinLeft() {
        // New params replace the existing ones, so any margins set for the shrink view in the
        // layout XML are dropped, not just the left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        mShrinkView.setLayoutParams(params);
    }

    public ExpandableTextView getMyExpandView() {
        return mShrinkView.getExpandView();
    }

    public void setCommentType(int type) {
        mShrinkView.setCommentType(type);
    }

    public void setData(CommentCommonContentData data, SparseBooleanArray stateList, int position) {
        // A null data object leaves whatever the view currently shows unchanged.
        if (data == null)
            return;

        String tempStr = data.getContent();
        data.getToContent();
        data.getToUserName();
        // Null or empty content leaves the previously set text in place instead of clearing it.
        if (!StringUtils2.isEmpty(tempStr)) {
            mShrinkView.setContent(tempStr);
        }
    }


}
