/*
 * Wrapper that inflates a layout containing an ExpandableTextView and exposes that view to its
 * container. setContent writes text only when it is non-empty. setCommentType stores a type value
 * that stays -1 until it is set.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 *
 * 评论收缩展示view
 */

public class CommentShrinkView extends LinearLayout {
    private Context mContext;
    private ExpandableTextView mExpandView;
    private int mCommentType = -1;


    public CommentShrinkView(Context context) {
        this(context, null);
    }

    public CommentShrinkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so the layout is inflated once per instance.
     */
    public CommentShrinkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
    }

    public ExpandableTextView getExpandView() {
        return mExpandView;
    }

    private void initView() {
        // Inflating with this view as the root attaches the children directly to this
        // LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_expand_list_view, this);
        mExpandView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);
    }

    public void setCommentType(int types) {
        mCommentType = types;
    }

    public void setContent(String content){
        // Null or empty content is ignored, so the previously shown text remains.
        if (!StringUtils2.isEmpty(content)){
            mExpandView.setText(content);
        }
    }
}
