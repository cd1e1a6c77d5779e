/*
 * Header view for a detail page that shows a single row of liker avatars, the like and comment
 * counts, an empty-comment placeholder and an optional paper title. updateStretchListView trims
 * the likers to as many 30 dp avatars as fit and decides whether the "All" link shows. Tapping
 * that link opens UserRelationActivity for mLikeListId, so setLikeListId and setCommentType must
 * be called first for the tap to do anything useful. The isNewData flag switches the counts
 * between plain digits and the full-width parenthesised form.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TimelineLikeUserAdapter;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.util.RichTextUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.view.StretchedListView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.DensityUtil;

import java.util.List;

/**
 * 功能：点赞列表
 */
public class CommentUpVoteListView extends RelativeLayout implements View.OnClickListener{
    /**
     * A value of 2 makes clickMore send the id as note_id; any other value sends it as askId.
     */
    private int mCommentType;
    private Context mContext;
    /**
     * Stays 0 until setLikeListId is called, and clickMore ignores taps while it is 0 or less.
     */
    private int mLikeListId;
    private RelativeLayout mRelCommentRoot, mRelLikeAbout, mRelStretch, mRelPaperTitle, mRlCommentEmpty;
    private StretchedListView mStretchListView;
    private TextView mTvUpVoteEmpty, mTvUpVoteCount, mTvCommentCount, mTvPaperTitle, mTvAll;
    private int mMobType = -1;
    private ImageView mImgRight;
    /**
     * Cleared by hideLikeAll so that later list updates keep the All link hidden.
     */
    private boolean mIsShowLikeAll = true;
    private boolean isNewData;

    public CommentUpVoteListView(Context context) {
        this(context, null);
    }

    public CommentUpVoteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentUpVoteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = inflate(mContext, R.layout.view_upvote_list, this);
        mTvAll = (TextView) view.findViewById(R.id.tvUpVoteAll);
        mRelCommentRoot = (RelativeLayout) view.findViewById(R.id.relComment);
        mStretchListView = (StretchedListView) view.findViewById(R.id.stretchUpVoteList);
        // Horizontal orientation lays the avatars out in a single row.
        mStretchListView.setOrientation(LinearLayout.HORIZONTAL);
        mTvUpVoteEmpty = (TextView) view.findViewById(R.id.tvUpVoteEmpty);
        mTvUpVoteCount = (TextView) view.findViewById(R.id.tvUpVoteCount);
        mTvCommentCount = (TextView) view.findViewById(R.id.tvCommentCount);
        mRelLikeAbout = (RelativeLayout) view.findViewById(R.id.relUpVoteAbout);
        mRelStretch = (RelativeLayout) view.findViewById(R.id.relStretchList);
        mRelPaperTitle = (RelativeLayout) view.findViewById(R.id.relPaperTitle);
        mTvPaperTitle = (TextView) view.findViewById(R.id.tvPaperTitle);
        mImgRight = (ImageView) view.findViewById(R.id.imgRight);
        mRlCommentEmpty = (RelativeLayout) view.findViewById(R.id.rlCommentEmpty);

        mRelPaperTitle.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
    }

    public void setCommentType(int types) {
        mCommentType = types;
    }

    public void hideCommentEmpty(boolean isHide) {
        if (isHide) {
            mRlCommentEmpty.setVisibility(GONE);
        } else {
            mRlCommentEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relPaperTitle:

                break;
            case R.id.tvUpVoteAll:
                // The analytics event fires only when mMobType is 1; the navigation happens in
                // every case.
                if (mMobType == 1) {
                    AnalyticsTracker.trackEvent("bkt_community_dynamic_details_likeall_click");
                }
                clickMore();
                break;


        }
    }

    public void hideLikeList() {
        mRelLikeAbout.setVisibility(GONE);
        mRelStretch.setVisibility(GONE);
    }

    public void showPaperTitle() {
        mRelPaperTitle.setVisibility(VISIBLE);
    }

    public void setPaperTitle(String title) {
        if (!StringUtils2.isEmpty(title)) {
            RichTextUtils.setRichParagraphText(mTvPaperTitle, title);
        }
    }

    public void hideRightArrow() {
        mImgRight.setVisibility(GONE);
    }


    public void setLikeListId(int likeListId) {
        mLikeListId = likeListId;
    }

    public void hideLikeAll() {
        mIsShowLikeAll = false;
        mTvAll.setVisibility(GONE);
    }

    /**
     * Shows as many avatars as fit in one row; a null list is ignored. The width is read from the
     * view, so before layout it is 0 and count ends at 0.
     */
    public void updateStretchListView(List<TimelineLikeUserBean> likeList) {
        if (likeList == null)
            return;

        int width = mStretchListView.getWidth();
        // The 32 is subtracted in raw pixels, not dp; for example, 1080 px wide with no padding
        // leaves 1048 px.
        int itemWidth = width - 32 - mStretchListView.getPaddingLeft()
                - mStretchListView.getPaddingRight();
        // At density 3, dp2px(30) is 90 px, so 1048 / 90 gives 11 avatars.
        int count = Math.max(0, itemWidth / DensityUtil.dp2px(30 + 0));
        // The size is taken before trimming, so the count text shows the full number of likers,
        // not just the visible avatars.
        int size = likeList.size();

        // The list view is shown in this branch as well. The All link appears only
        // if hideLikeAll was never called.
        if (size > count) {
            // subList returns a view backed by the caller's list, and the adapter receives that
            // trimmed view.
            likeList = likeList.subList(0, count);
            if (mIsShowLikeAll) {
                mTvAll.setVisibility(VISIBLE);
            } else {
                mTvAll.setVisibility(GONE);
            }

            mStretchListView.setVisibility(VISIBLE);
            mTvUpVoteEmpty.setVisibility(GONE);
        } else {
            mTvAll.setVisibility(GONE);

            if (size > 0) {
                mStretchListView.setVisibility(VISIBLE);
                mTvUpVoteEmpty.setVisibility(GONE);
            } else {
                mStretchListView.setVisibility(GONE);
                mTvUpVoteEmpty.setVisibility(VISIBLE);
            }
        }

        // A new adapter is built on every call instead of updating the existing one.
        TimelineLikeUserAdapter likeUserAdapter = new TimelineLikeUserAdapter(mContext,
                likeList);
        mStretchListView.setAdapter(likeUserAdapter);

        if (isNewData()) {
            // With 25 likers this shows "（25）" when isNewData is set and "25" otherwise.
            mTvUpVoteCount.setText("（" + size + "）");
        } else {
            mTvUpVoteCount.setText("" + size);
        }
    }

    public void setLikeCount(int size) {
        // Always uses the plain-digit form, whatever isNewData is set to.
        mTvUpVoteCount.setText("" + size);
    }

    public void updateCommentCount(int count) {
        if (isNewData()) {
            mTvCommentCount.setText("（" + count + "）");
        } else {
            mTvCommentCount.setText("" + count);
        }

        // Zero comments reveals the empty placeholder; any other count hides it.
        if (count == 0) {
            hideCommentEmpty(false);
        } else {
            hideCommentEmpty(true);
        }


    }

    private void clickMore() {
        if (mLikeListId <= 0) {
            return;
        }

        // Both branches launch the same activity and differ only in the extra key that carries the
        // id.
        if (mCommentType == 2) {
            Intent intent = new Intent(mContext, UserRelationActivity.class);
            intent.putExtra("relation_type", 2);
            intent.putExtra("note_id", mLikeListId);
            intent.putExtra("relation_type", 3);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, UserRelationActivity.class);
            intent.putExtra("relation_type", 2);
            intent.putExtra("askId", mLikeListId);
            mContext.startActivity(intent);
        }
    }

    public void showCommentMargin(boolean isShowMaging) {
        if (isShowMaging) {
            // The cast requires the root's parent to be a LinearLayout, and the 5 top margin is in
            // raw pixels, not dp.
            LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) mRelCommentRoot.getLayoutParams();
            relLayoutParams.setMargins(0, 5, 0, 0);
            mRelCommentRoot.setLayoutParams(relLayoutParams);
        } else {
            LinearLayout.LayoutParams relLayoutParams = (LinearLayout.LayoutParams) mRelCommentRoot.getLayoutParams();
            relLayoutParams.setMargins(0, 0, 0, 0);
            mRelCommentRoot.setLayoutParams(relLayoutParams);
        }
    }

    public boolean isNewData() {
        return isNewData;
    }

    public void setNewData(boolean newData) {
        isNewData = newData;
    }
}
