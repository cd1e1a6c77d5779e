/*
 * Heads a comment list with a question's title, prefixed by its type, and the comment count. Both
 * are shown through an inflated CommentUpVoteListView that initView sets to show the paper title
 * and hide the like list. The bean constructor fills the title and count at once. The one-argument
 * constructor leaves them to setData(int, int, String), which sets the title only until a type and
 * title are cached. Tapping the title row finishes the hosting activity, unless
 * setmReturnType(true) was called. In that case the tap opens QuestionChersultActivity with the
 * question id.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.Checkboxte;
import com.cybevel.cloudinstitute.data.CommentBaseBean;
import com.cybevel.cloudinstitute.data.CommentListData;
import com.cybevel.cloudinstitute.data.Estimate;
import com.cybevel.cloudinstitute.data.InputData;
import com.cybevel.cloudinstitute.data.Radioboxte;
import com.cybevel.cloudinstitute.ui.activity.QuestionChersultActivity;
import com.cybevel.cloudinstitute.view.comment.CommentUpVoteListView;
import com.cybevel.cloudinstitute2.util.StringUtils2;

public class CommentListHeaderView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout mRelTitlePaper;
    private CommentUpVoteListView mCommentUpVoteList;
    private Context mContext;
    private CommentBaseBean.Question mQuestion;
    /**
     * False by default, so a tap on the title row finishes the activity.
     */
    private boolean mReturnType = false;
    /**
     * mType and mTitle cache the title shown by setData(int, int, String). Once both are set,
     * later calls there only change the count.
     */
    private int mType;
    private String mTitle;
    private Radioboxte mRadioBoxData;
    private InputData mInputData;
    private Estimate mEstimate;
    private Checkboxte mCheckBoxData;
    private CommentBaseBean mCommentBaseBean;

    public CommentListHeaderView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.comment_list_header_layout, this);
        initView();
    }

    public CommentListHeaderView(Context context, CommentBaseBean commentBaseBean) {
        super(context);
        mContext = context;
        // commentBaseBean must be non-null, because getQuestion is called on it directly.
        this.mQuestion = commentBaseBean.getQuestion();
        this.mCommentBaseBean = commentBaseBean;
        LayoutInflater.from(context).inflate(R.layout.comment_list_header_layout, this);
        // initView must run before setData, because setData writes to mCommentUpVoteList.
        initView();
        setData(commentBaseBean);
    }

    public void setData(int questionsLength, int type, String title) {
        // Example: a first call (5, 1, "A") shows "[单选题]A" and count 5. A second call (6, 2, "B")
        // only updates the count to 6. If the title passed is empty, mType is still stored but no
        // title is set, so a later call can still set one. The bean constructor sets mTitle but
        // leaves mType at 0, so a call here can still replace that title.
        boolean hasData = mType > 0 && !StringUtils2.isEmpty(mTitle);
        if (!hasData) {
            mType = type;
            if (!StringUtils2.isEmpty(title)) {
                mTitle = title;
                setTypeTitle(mTitle, type);
            }
        }
        mCommentUpVoteList.updateCommentCount(questionsLength);
    }

    private void setTypeTitle(String title, int type) {

        // Types 1, 2, 3, 4 and 6 get a prefix. Any other type leaves the shown title unchanged.
        switch (type) {
            case 1:
                mCommentUpVoteList.setPaperTitle("[单选题]" + title);
                break;
            case 2:
                mCommentUpVoteList.setPaperTitle("[多选题]" + title);
                break;
            case 3:
                mCommentUpVoteList.setPaperTitle("[判断题]" + title);
                break;
            case 4:
                mCommentUpVoteList.setPaperTitle("[问答题]" + title);
                break;
            case 6:
                mCommentUpVoteList.setPaperTitle("[不定项选择]" + title);
                break;
        }
    }

    //设置具体的数据
    public void setData(CommentBaseBean questions) {
        // The title comes from mQuestion, which only the bean constructor sets, not from the
        // argument. So with the one-argument constructor this method does nothing. The argument
        // only supplies the count, which is 0 when the argument or its data is null.
        if (mQuestion != null) {
            mTitle = mQuestion.getTitle();
            if (!StringUtils2.isEmpty(mTitle)) {
                setTypeTitle(mTitle, mQuestion.getType());
            }
            if (questions != null) {
                CommentListData commentListData = questions.getData();
                if (commentListData != null) {
                    int commemtCount = commentListData.getTotalRow();
                    mCommentUpVoteList.updateCommentCount(commemtCount);
                } else {
                    mCommentUpVoteList.updateCommentCount(0);
                }
            } else {
                mCommentUpVoteList.updateCommentCount(0);
            }
        }
    }

    /**
     * Relies on the layout already being inflated into this view.
     */
    private void initView() {
        mRelTitlePaper = (RelativeLayout) findViewById(R.id.relPaperTitle);
        mCommentUpVoteList = (CommentUpVoteListView) findViewById(R.id.commentUpVoteTestPaper);
        mRelTitlePaper.setOnClickListener(this);
        mCommentUpVoteList.showPaperTitle();
        mCommentUpVoteList.hideLikeList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relPaperTitle:
                // The cast requires the view to have been created with an Activity context.
                if (!mReturnType) {
                    ((Activity) mContext).finish();
                    return;
                }
                Intent intent = new Intent(mContext, QuestionChersultActivity.class);
                // mCommentBaseBean is set only by the bean constructor.
                intent.putExtra("questionId", mCommentBaseBean.getQuestion().getId());
                mContext.startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int commentCount) {
        mCommentUpVoteList.updateCommentCount(commentCount);
    }

    /**
     * Passing true makes a tap on the title open the question screen instead of finishing the
     * activity.
     */
    public void setmReturnType(boolean vipType) {
        this.mReturnType = vipType;
    }

    public void setRadioboxte(Radioboxte mRadioBoxData) {
        this.mRadioBoxData = mRadioBoxData;
    }

    public void setmCheckBoxData(Checkboxte mCheckBoxData) {
        this.mCheckBoxData = mCheckBoxData;
    }

}
