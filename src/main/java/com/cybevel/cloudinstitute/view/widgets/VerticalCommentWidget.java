/*
 * Vertical LinearLayout that shows one TextView per KBCommentBean and forwards row clicks to an
 * OnItemClickMenuListener, together with the adapter position. addComments rebuilds rows in place:
 * it drops surplus children, inserts freshly made TextViews at each index and removes the
 * TextViews they displace. The widget listens to its own hierarchy, so removed children are
 * offered to a small weak pool. Padding and margins depend on a row's position in mCommentBeans,
 * which must be set before rows are built.
 */
package com.cybevel.cloudinstitute.view.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.KBCommentBean;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;

import java.util.List;

/**
 * 垂直的评论内容列表
 *
 */
public class VerticalCommentWidget extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    /**
     * 评论文本视图间距
     */
    private int mCommentVerticalSpace;

    /**
     * 评论文本视图布局参数
     */
    private LayoutParams mLayoutParams;

    /**
     * This is the same list object the caller passed to addComments, including any appended more
     * marker. makeContentTextView and generateMarginLayoutParams read its size to find the last
     * row.
     */
    private List<KBCommentBean> mCommentBeans;

    private OnItemClickMenuListener mOnItemClickMenuListener;

    private SimpleWeakObjectPool<View> COMMENT_TEXT_POOL;

    /**
     * Read when a row is clicked, not when it is built, so a later setAdapterPosition call changes
     * what existing rows report.
     */
    private int mAdapterPosition;

    public void setOnItemClickMenuListener(OnItemClickMenuListener mOnItemClickMenuListener) {
        this.mOnItemClickMenuListener = mOnItemClickMenuListener;
    }

    public VerticalCommentWidget(Context context) {
        super(context);
        init();
    }

    public VerticalCommentWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalCommentWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCommentVerticalSpace = DensityUtil.dp2px(3f);
        COMMENT_TEXT_POOL = new SimpleWeakObjectPool<>();
        // Registering itself is what routes removed children into COMMENT_TEXT_POOL. ViewGroup
        // keeps a single hierarchy listener, so setting another one elsewhere would replace this
        // one.
        setOnHierarchyChangeListener(this);
    }

    public void setAdapterPosition(int adapterPosition) {
        mAdapterPosition = adapterPosition;
    }

    /**
     * Rebuilds one child per bean. With 10 or more beans and hideMoreComment false, a "more"
     * marker is appended to the caller's list itself, unless its last bean is one already, so that
     * list must be mutable. Null or empty input hides the widget.
     */
    public void addComments(Context context, List<KBCommentBean> commentBeans, boolean hideMoreComment) {
        mCommentBeans = commentBeans;

        if (commentBeans != null && commentBeans.size() > 0) {

            if (commentBeans.size() >= 10 && !hideMoreComment
                    && !isMoreMarker(commentBeans.get(commentBeans.size() - 1))) {
                // 添加更多评论
                KBCommentBean commentBean = new KBCommentBean();
                // The marker copies the first bean's comment id, and its page is size / 10 + 1
                // counted before the marker is added: 10 beans give page 2, and 23 beans give page
                // 3.
                commentBean.setCommentId(commentBeans.get(0).getCommentId());
                int curPage = commentBeans.size() / 10;
                commentBean.setParentId(KBCommentBean.MORE_COMMENT);
                commentBean.setReplyer(KBCommentBean.MORE_COMMENT);
                commentBean.setPage(++curPage);
                // Appending here also grows mCommentBeans, since both names refer to the same
                // list, so count below includes the marker.
                commentBeans.add(commentBean);
            }

            setVisibility(VISIBLE);

            final int originCount = getChildCount();
            final int count = commentBeans.size();
            // 移除多余的视图对象
            if (originCount > count) {
                // Children at index count and beyond are removed, and each removal reaches
                // onChildViewRemoved and is offered to the pool.
                removeViewsInLayout(count, originCount - count);
            }

            View childView;
            SpannableStringBuilder contentSpan;
            for (int i = 0; i < count; i++) {
                boolean useExsit = originCount > i && i >= 0;
                childView = useExsit ? getChildAt(i) : null;
                KBCommentBean commentBean = commentBeans.get(i);
                commentBean.build(context);
                contentSpan = commentBean.getCommentContentSpan();

                if (childView == null) {
                    // When the pool hands back a TextView, updateCommentData inserts a newly made
                    // TextView at i rather than adding the pooled one.
                    childView = COMMENT_TEXT_POOL.get();
                    if (childView == null) {
                        addViewInLayout(makeCommentItemView(contentSpan, i, commentBean), i, generateMarginLayoutParams(i), true);
                    } else {
                        updateCommentData(childView, contentSpan, i, commentBean);
                    }
                } else {
                    updateCommentData(childView, contentSpan, i, commentBean);
                }
            }

            // addViewInLayout and removeViewInLayout do not request a layout themselves, so this
            // one explicit request covers all the changes above.
            requestLayout();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Replaces only the row at targetIndex, using the span the bean already holds, because
     * build(context) is not called here. A targetIndex outside 0 to childCount - 1 changes nothing
     * but still requests a layout.
     */
    public void updateTargetComment(int targetIndex, List<KBCommentBean> commentBeans) {
        final int originCount = getChildCount();
        for (int i = 0; i < originCount; i++) {
            if (i != targetIndex) {
                continue;
            }
            View childView = getChildAt(i);
            if (childView != null) {
                KBCommentBean commentBean = commentBeans.get(i);
                updateCommentData(childView, commentBean.getCommentContentSpan(), i, commentBean);
            }
            break;
        }
        requestLayout();
    }

    private boolean isMoreMarker(KBCommentBean commentBean) {
        return commentBean.getParentId() == KBCommentBean.MORE_COMMENT && commentBean.getReplyer() == KBCommentBean.MORE_COMMENT;
    }

    private View makeCommentItemView(SpannableStringBuilder contentSpan, int index ,KBCommentBean commentBean) {
        return makeContentTextView(contentSpan, index, commentBean);
    }

    private void addCommentItemView(View commentItemView, SpannableStringBuilder contentSpan, int index, KBCommentBean commentBean) {
        if (commentItemView instanceof TextView) {
            ((TextView) commentItemView).setText(contentSpan);
        } else {
            return;
        }
        addOnItemClickMenuListener(commentItemView, index, commentBean);
        addViewInLayout(commentItemView, index, generateMarginLayoutParams(index), true);
    }

    private void addOnItemClickMenuListener(View commentItemView, int index, KBCommentBean commentBean) {
        // The lambda captures index and commentBean as they were when the row was built. It reads
        // mOnItemClickMenuListener and mAdapterPosition at click time, so a listener set later
        // still receives clicks.
        commentItemView.setOnClickListener(v -> {
            if (mOnItemClickMenuListener != null) {
                mOnItemClickMenuListener.onItemClickMenu(index, commentBean, mAdapterPosition);
            }
        });
    }

    private void updateCommentData(View commentItemView, SpannableStringBuilder contentSpan, int index, KBCommentBean commentBean) {
        if (commentItemView instanceof TextView) {
            // 用新建的视图替换旧视图
            addViewInLayout(makeCommentItemView(contentSpan, index, commentBean), index, generateMarginLayoutParams(index), true);
            removeViewInLayout(commentItemView);
        } else {
            return;
        }
    }

    private TextView makeContentTextView(SpannableStringBuilder contentSpan, int index, KBCommentBean commentBean) {
        TextView contentTextView = new TextView(getContext());
        contentTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_comment_text_black));
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int paddingTop = DensityUtil.dp2px(10f);
        int paddingBottom = DensityUtil.dp2px(5f);
        int morePaddingBottom = DensityUtil.dp2px(15f);
        // A single row gets 10 on every side. The first of several rows gets bottom 5. The last
        // row gets top 0 and bottom 10, or top 10 and bottom 15 when it is the more marker. Middle
        // rows get top 0 and bottom 5. All values come from dp2px, with 10 used on both horizontal
        // sides.
        if (mCommentBeans.size() == 1) {
            contentTextView.setPadding(paddingTop, paddingTop, paddingTop, paddingTop);
            LogUtils.print("------------------------------0");
        } else if (index == 0) {
            contentTextView.setPadding(paddingTop, paddingTop, paddingTop, paddingBottom);
        } else if (index == mCommentBeans.size() - 1){
            if (commentBean.getParentId() == KBCommentBean.MORE_COMMENT && commentBean.getReplyer() == KBCommentBean.MORE_COMMENT) {
                contentTextView.setPadding(paddingTop, paddingTop, paddingTop, morePaddingBottom);
            } else {
                contentTextView.setPadding(paddingTop, 0, paddingTop, paddingTop);
            }

        } else {
            contentTextView.setPadding(paddingTop, 0, paddingTop, paddingBottom);
        }
        contentTextView.setBackgroundResource(R.drawable.selector_view_name_state);
        contentTextView.setLineSpacing(mCommentVerticalSpace, 1f);
        contentTextView.setText(contentSpan);
        addOnItemClickMenuListener(contentTextView, index, commentBean);
        return contentTextView;
    }

    /**
     * A new LayoutParams instance is returned on every call. Index 0 keeps the default
     * bottomMargin.
     */
    private LayoutParams generateMarginLayoutParams(int index) {
        // mLayoutParams is overwritten on every call. With five rows, indexes 1 to 3 get
        // mCommentVerticalSpace as their bottom margin and index 4 gets 0.
        mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mCommentBeans != null && index > 0) {
            mLayoutParams.bottomMargin = index == mCommentBeans.size() - 1 ? 0 : mCommentVerticalSpace;
        }
        return mLayoutParams;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // put returns false once five views are held, and that result is ignored, so any further
        // removed views are simply not pooled.
        COMMENT_TEXT_POOL.put(child);
    }
}
