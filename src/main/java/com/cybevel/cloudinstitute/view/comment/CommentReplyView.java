/*
 * Shows a bottom bar that is either in a tap state (a button posing as an input box, plus like and
 * share check boxes) or an edit state (a text box and a submit label), and sends the typed text as
 * a comment or reply. A host picks the kind of comment with setCommentType and passes ids through
 * one of the set...Deliver methods. Each of those copies a main id and a follow id into shared
 * fields, then calls startKeyBoard to restore any draft. A text watcher saves every edit into
 * mReplyMap, so switching reply targets keeps separate drafts. On submit, commitReply checks
 * sign-in, encodes the text, shows a loading dialog and routes to one model by comment type; each
 * success or failure callback this view implements closes that dialog.
 */
package com.cybevel.cloudinstitute.view.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverAddMsg;
import com.cybevel.cloudinstitute.data.DeliverEssentialComment;
import com.cybevel.cloudinstitute.data.DeliverLearningGroupDynamicComment;
import com.cybevel.cloudinstitute.data.DeliverMerchandiseComment;
import com.cybevel.cloudinstitute.data.DeliverNewPraise;
import com.cybevel.cloudinstitute.data.DeliverNoteComment;
import com.cybevel.cloudinstitute.data.DeliverNoticeComment;
import com.cybevel.cloudinstitute.data.DeliverTestPaperComment;
import com.cybevel.cloudinstitute.data.DeliverTimeLineDetailComment;
import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineLikeUserBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.prewar.DeliverVideoBuyData;
import com.cybevel.cloudinstitute.event.PraiseBottomSuccessEvent;
import com.cybevel.cloudinstitute.model.AddMsgModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.NewCommentReplyModel;
import com.cybevel.cloudinstitute.model.NewPraiseCommentModel;
import com.cybevel.cloudinstitute.model.NoteModel;
import com.cybevel.cloudinstitute.model.NoticeCommentModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.model.learngroup.LearnGroupModel;
import com.cybevel.cloudinstitute.model.prewar.VideoBuyModel;
import com.cybevel.cloudinstitute.model.results.EvaluateListModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ContentEncodeUtils;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SimpleTextWatcher;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评论回复控件
 */
public class CommentReplyView extends RelativeLayout implements View.OnClickListener, AddMsgModel.AddMsgListener,
        EssentialModel.EssentialCommentListener, NewCommentReplyModel.CommentReplyListener,
        NoteModel.ReplyNoteCommentListener, NoticeCommentModel.OnCommentChangeListener,
        LearnGroupModel.AddCommentListener, VideoBuyModel.VideoBuyAddCommentListener,
        EvaluateListModel.AddCommentListener {
    /**
     * Comment type codes given to setCommentType. onClick, praiseBottom, getShareData and
     * commitReply branch on them, and they also compare mCommentType directly against the literal
     * codes 5, 6, 9 and 10.
     */
    public static final int COMMENT_DYNAMIC_TYPE = 1;//珠心算评论动态详情回复
    public static final int COMMENT_NOTE_TYPE = 2;//科学记忆评论笔记回复 id是动态id非笔记id
    public static final int COMMENT_TALK_TYPE = 3;//评论留言
    public static final int COMMENT_NOTICE_TYPE = 4;//公告评论回复
    public static final int COMMENT_ESSENTIAL_TYPE = 7;//精华帖详情评论回复
    public static final int COMMENT_VIP_TYPE = 8;//vip详情评论回复
    public static final int COMMENT_VIDEO_BUY_TYPE = 12;//视频购买评论
    public static final int PREWAR_VIDEO_DETAIL_TYPE = 13;//升学备考视频详情页
    public static final int LEARNING_GROUP_TYPE = 15;//学习社区
    /**
     * Only setCommentType refers to this code, where it hides the like and share boxes.
     */
    public static final int ASK_ANSWER_DETAIL_TYPE = 14;//提问回答详情页


    /**
     * Sent unchanged as the questionType parameter of each share data request built in
     * getShareData.
     */
    private static final String QUESTION_TYPE = "0";

    /**
     * Defaults to the dynamic type, so a view whose host never calls setCommentType submits
     * through NewCommentReplyModel.replyComment.
     */
    private int mCommentType = COMMENT_DYNAMIC_TYPE;//评论类型
    private EditText mEditText;//编辑框
    private TextView mTvCommit;//提交
    private Context mContext;
    /**
     * Attached to the like request for the essential type when non-null; otherwise that request is
     * sent without it.
     */
    private EssentialListData.DataBean.ListBean mEssentialItem;//精华贴的数据

    private DeliverAddMsg mDeliverTalk;//留言传递数据
    private DeliverLearningGroupDynamicComment mDeliverLearningGroupDynamic;//学习动态评论
    private DeliverEssentialComment mDeliverEssential;//精华贴传递数据
    private DeliverNoticeComment mDeliverNotice;//公告详情评论传递数据
    private DeliverTestPaperComment mDeliverTestPaper;//试卷笔记对象
    private DeliverVideoBuyData mDeliverVideoBuy;//视频购买评论参数
    /**
     * Uses the same class as mDeliverTestPaper, but commitReply sends this one only for
     * COMMENT_VIP_TYPE, and types 5 and 6 use mDeliverTestPaper.
     */
    private DeliverTestPaperComment mDeliverVipBuy;//vip购买评论参数
    private DeliverTimeLineDetailComment mDeliverTimeLineDetail;//时间线详情评论数据
    private DeliverMerchandiseComment mDeliverMerchandise;

    private CheckBox mCheckShare;//分享
    private CheckBox mCheckPraise;//点赞，
    /**
     * Tapping it opens the edit state through clearStatus(false, true). Most types pass the
     * sign-in and bound-phone checks in onClick first.
     */
    private Button btnContent;// 伪装的输入框
    private RelativeLayout mRelInput;//输入的RelativeLayout
    private RelativeLayout mRelClick;// 点击赞和分享的RelativeLayout

    /**
     * Id of the message or user being replied to; zero means a top-level comment on mMainId. It is
     * the first key tried when the text watcher saves a draft and when startKeyBoard looks one up.
     */
    private int mCurrentFollowId;//留言或回答的FollowId
    /**
     * Id of the item being commented on; each setter fills it from a different source. It is the
     * fallback draft key, and it is also the id sent with note, dynamic and learning group likes
     * and as the share keyId.
     */
    private int mMainId;
    /**
     * Drafts keyed by follow id or main id. Both kinds of id share one key space, so a follow id
     * equal to some main id reads and writes the same draft. Values are trimmed text, and an
     * emptied draft stays in the map as an empty string rather than being removed.
     */
    private HashMap<Integer, String> mReplyMap = new HashMap<>();//笔记评论 留言回答等内容暂存

    /**
     * When true, getShareData shows a toast and returns before any share request is built.
     */
    private boolean mEssentialIsReview;//精华贴内容是否审核中

    /**
     * Set only by setTimeLineDetailDeliver, and only when that deliver carries a list bean. When
     * non-null, praiseBottom likes through TimelineActions.praise with it for every type that has
     * not returned earlier.
     */
    private TimeLineNewDataBean.DataBean.ListBean mListBean;
    private View mRootView;//分享弹窗依附的根布局
    private ShareModel mShareModel;
    private ShareBean mShareBean;

    private String mCoverPath;

    /**
     * Set by setLikeStatus, and updated by dealWithPraiseCallBack after a time line, note, dynamic
     * or learning group like reports success. praiseBottom reads it to choose between like and
     * unlike.
     */
    private int mLike;//点赞状态 0未点赞 1点赞

    private Activity mActivity;

    /**
     * A new dialog is created on each submit that passes the content checks, and hideWaitDialog
     * dismisses whichever dialog was created last.
     */
    private LoadingDialog mWaitDialog;

    public CommentReplyView(Context context) {
        this(context, null);
    }

    public CommentReplyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and listeners are wired before any
     * setter runs. The setters touch mEditText and the check boxes and depend on this.
     */
    public CommentReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public void setEssentialItem(EssentialListData.DataBean.ListBean essentialItem) {
        mEssentialItem = essentialItem;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setEssentialIsReview(boolean reviewStatus) {
        mEssentialIsReview = reviewStatus;
    }

    /**
     * Types 3, 5, 6, 8, 12 and 14 hide both the like and the share box. Nothing in this class
     * makes them visible again, so a later call with another type leaves them hidden.
     */
    public void setCommentType(int commentType) {
        this.mCommentType = commentType;
        if (commentType == COMMENT_TALK_TYPE || commentType == 5 || commentType == 6 || commentType == COMMENT_VIP_TYPE||mCommentType==COMMENT_VIDEO_BUY_TYPE||mCommentType==ASK_ANSWER_DETAIL_TYPE) {//留言隐藏分享和点赞
            mCheckPraise.setVisibility(GONE);
            mCheckShare.setVisibility(GONE);
        }
    }

    public void setCoverPath(String coverPath) {
        this.mCoverPath = coverPath;
    }

    /**
     * 设置点赞状态 0未点赞 1点赞
     */
    public void setLikeStatus(int likeStatus) {
        // The box is checked only for 1; any other value shows it unchecked, while mLike keeps the
        // raw value.
        mLike = likeStatus;
        mCheckPraise.setChecked(mLike == 1);
    }

    /**
     * 试卷笔记详情评论回复传递数据
     */
    public void setTestPaperDeliver(DeliverTestPaperComment deliverTestPaper) {
        // A positive paper id becomes the main id; otherwise the grouping id is used, even when it
        // is zero. The follow id is cleared, so drafts for this type are keyed by the main id.
        // Example: paper 0 and grouping 42 give mMainId 42 and mCurrentFollowId 0. Passing false
        // means the bar is never switched to the input state here; only the draft or the hint is
        // loaded.
        this.mDeliverTestPaper = deliverTestPaper;
        int paperId = mDeliverTestPaper.getTestPaperId();
        int groupingId = mDeliverTestPaper.getGroupingId();
        if (paperId > 0) {
            mMainId = paperId;
            mCurrentFollowId = 0;
        } else {
            mMainId = groupingId;
            mCurrentFollowId = 0;
        }
        startKeyBoard(mDeliverTestPaper.getToUserName(), false);
    }

    /**
     * vip详情评论回复传递数据
     */
    public void setVipBuyDeliver(DeliverTestPaperComment deliverVipBuy, boolean toShowKeyboard) {
        // Follow id is zero, so the draft for this comment is stored under the grouping id.
        this.mDeliverVipBuy = deliverVipBuy;
        mMainId = mDeliverVipBuy.getGroupingId();
        mCurrentFollowId = 0;
        startKeyBoard(mDeliverVipBuy.getToUserName(), toShowKeyboard);
    }


    /**
     * 设置视频回复类型
     *
     * @param deliverVideoBuy
     */
    public void setVideoBuyDeliver(DeliverVideoBuyData deliverVideoBuy, boolean toShowKeyboard) {
        // Passes an empty name, so the generic discussion hint is shown unless a draft exists for
        // the type id.
        this.mDeliverVideoBuy = deliverVideoBuy;
        mMainId = mDeliverVideoBuy.getTypeId();
        mCurrentFollowId = 0;
        startKeyBoard("", toShowKeyboard);
    }

    /**
     * 公告详情评论回复传递数据
     */
    public void setNoticeDeliver(DeliverNoticeComment deliverNotice, boolean toShowKeyboard) {
        // Here the follow id is the @-user id, so drafts are kept per replied user. The
        // announcement id wins over the ad id. When both are zero or less, mMainId keeps whatever
        // an earlier setter left in it.
        this.mDeliverNotice = deliverNotice;
        mCurrentFollowId = mDeliverNotice.getAtUserId();
        LogUtils.logInfo("----setNoticeDeliver---" + deliverNotice.isReply());
        int announceId = mDeliverNotice.getAnnounceId();
        int adId = mDeliverNotice.getAdId();
        if (announceId > 0) {//公告评论回复
            mMainId = announceId;
        } else if (adId > 0) {//广告评论回复
            mMainId = adId;
        }
        startKeyBoard(mDeliverNotice.getToUserName(), toShowKeyboard);
    }

    /**
     * 商品评价评论回复传递数据
     */
    public void setMerchandiseDeliver(DeliverMerchandiseComment deliverMerchandise, boolean toShowKeyboard) {
        this.mDeliverMerchandise = deliverMerchandise;
        mCurrentFollowId = mDeliverNotice.getAtUserId();
        mMainId = mDeliverNotice.getAnnounceId();
        startKeyBoard(mDeliverNotice.getToUserName(), toShowKeyboard);
    }

    /**
     * 精华贴详情评论回复传递数据
     */
    public void setEssentialDeliver(DeliverEssentialComment deliverEssential, boolean toShowKeyboard) {
        // Follow id comes from msg_id. commitReply writes mCurrentFollowId back into msg_id before
        // sending, so a clearStatus call in between turns the send into a comment with msg_id 0.
        this.mDeliverEssential = deliverEssential;
        mMainId = mDeliverEssential.getEssential_id();
        mCurrentFollowId = mDeliverEssential.getMsg_id();
        startKeyBoard(mDeliverEssential.getToUserName(), toShowKeyboard);
    }

    /**
     * 留言传递数据
     */
    public void setTalkDeliver(DeliverAddMsg deliverTalk, boolean toShowKeyboard) {
        // Main id is the question id and follow id is the message being answered. clearStatus
        // later zeroes that follow id on this deliver object as well as in mCurrentFollowId.
        this.mDeliverTalk = deliverTalk;
        mCurrentFollowId = mDeliverTalk.getFollowId();
        mMainId = mDeliverTalk.getQuestionId();
        startKeyBoard(mDeliverTalk.getTo_user_name(), toShowKeyboard);
    }

    /**
     * 学习动态评论或回复
     *
     * @param deliverLearningGroupDynamic
     */
    public void setLearningGroupDeliver(DeliverLearningGroupDynamicComment deliverLearningGroupDynamic, boolean toShowKeyboard) {
        // The thread's root id becomes the follow id, so every reply in one thread shares one
        // draft.
        mDeliverLearningGroupDynamic = deliverLearningGroupDynamic;
        mMainId = mDeliverLearningGroupDynamic.getGroupId();
        mCurrentFollowId = mDeliverLearningGroupDynamic.getRootId();
        startKeyBoard(mDeliverLearningGroupDynamic.getReplyUserName(), toShowKeyboard);
    }

    /**
     * 时间线详情传递数据
     */
    public void setTimeLineDetailDeliver(DeliverTimeLineDetailComment deliverTimeLineDetail, boolean toShowKeyboard) {
        // A null list bean leaves any earlier mListBean in place rather than clearing it.
        this.mDeliverTimeLineDetail = deliverTimeLineDetail;
        mMainId = mDeliverTimeLineDetail.getMainId();
        mCurrentFollowId = mDeliverTimeLineDetail.getFollowId();
        TimeLineNewDataBean.DataBean.ListBean listBean = mDeliverTimeLineDetail.getListBean();
        if (listBean != null) {
            mListBean = listBean;
        }
        startKeyBoard(mDeliverTimeLineDetail.getToUserName(), toShowKeyboard);
    }

    /**
     * Restores the saved draft for the current target, or else clears the box and sets a hint. The
     * follow id is checked first; the main id is checked only when the map has no entry at all for
     * the follow id. A follow id entry holding an empty string therefore falls through to the
     * hint, not to the main id draft. Example: map {7:"", 3:"hi"}, follow 7, main 3 gives an empty
     * box with the reply hint.
     */
    private void startKeyBoard(String toUserName, boolean toShowKeyboard) {
        DensityUtil.setKeyboardVisible(mContext, mEditText, toShowKeyboard);
        if (toShowKeyboard) {
            // Only a request to show the keyboard switches to the input state; false leaves the
            // bar as it is.
            showClickOrInput(false);
        }
        if (isContainId(mCurrentFollowId)) {
            String content = mReplyMap.get(mCurrentFollowId);
            if (!StringUtils2.isEmpty(content)) {
                int length = content.length();
                mEditText.setText(content);
                // Puts the cursor after the restored text. Because setText fires the text watcher,
                // the same draft is written back under the current key.
                mEditText.setSelection(length);
                return;
            }
        } else if (isContainId(mMainId)) {
            String content = mReplyMap.get(mMainId);
            if (!StringUtils2.isEmpty(content)) {
                int length = content.length();
                mEditText.setText(content);
                mEditText.setSelection(length);
                return;
            }
        }
        // This setText also fires the watcher, so an empty draft is recorded under the follow id
        // if it is positive, or else under the main id.
        mEditText.setText("");
        if (!StringUtils2.isEmpty(toUserName)) {
            mEditText.setHint("回复" + toUserName);
        } else {
            mEditText.setHint("来和学霸们讨论下...");
        }
    }

    private void startKeyBoard(String toUserName) {
        startKeyBoard(toUserName, true);
    }

    /**
     * Checks key presence only, so an entry holding an empty string still counts.
     */
    private boolean isContainId(int currentFollowId) {
        return mReplyMap.containsKey(currentFollowId);
    }

    /**
     * Inflates into this layout, finds the widgets and routes all five clickable views to onClick.
     */
    private void initView() {
        View view = inflate(mContext, R.layout.view_comment_reply, this);
        mEditText = (EditText) view.findViewById(R.id.editReplyComment);
        mTvCommit = (TextView) view.findViewById(R.id.tvReplyCommit);
        mCheckShare = (CheckBox) view.findViewById(R.id.checkReplyShare);
        btnContent = (Button) view.findViewById(R.id.btnReplyComment);
        mRelInput = (RelativeLayout) view.findViewById(R.id.relEdit);
        mRelClick = (RelativeLayout) view.findViewById(R.id.relUpVote);
        mCheckPraise = (CheckBox) view.findViewById(R.id.checkUpVote);
        mCheckShare.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        btnContent.setOnClickListener(this);
        mCheckPraise.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        // Runs on every edit, including this class's own setText calls. A positive follow id takes
        // precedence; when both ids are zero or negative, nothing is stored. This watcher is the
        // only caller of setTvCommitClickAble, so the submit label keeps its layout state until
        // the first text change.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String content = s.toString().trim();
                if (mCurrentFollowId > 0) {
                    mReplyMap.put(mCurrentFollowId, content);
                } else if (mMainId > 0) {
                    mReplyMap.put(mMainId, content);
                }
                setTvCommitClickAble();
            }
        });
    }

    /**
     * 设置提交是否可点击,并且设置颜色
     */
    private void setTvCommitClickAble() {
        // Whitespace-only text counts as empty and disables the label. The label is left clickable
        // by setOnClickListener in initView until this first runs.
        String content = mEditText.getText().toString().trim();
        if (!StringUtils2.isEmpty(content)) {
            mTvCommit.setClickable(true);
            mTvCommit.setTextColor(UiUtils.getColor(R.color.black));
        } else {
            mTvCommit.setClickable(false);
            mTvCommit.setTextColor(UiUtils.getColor(R.color.gray));
        }
    }

    @Override
    public void onClick(View v) {
        // The sign-in state is read once per click and shared by every branch that needs it.
        int id = v.getId();
        boolean loggedIn = BaseApplication.getInstance().isLoggedIn();
        // Types 1, 3, 5 and 6 log a release event first. The event is logged even when the sign-in
        // or phone check then stops the submit.
        if (id == R.id.tvReplyCommit) {
            if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_release_click");
            }else if (mCommentType==6){
                AnalyticsTracker.trackEvent("bkt_grouppurchasecomments_release_click");
            }else if (mCommentType==5){
                AnalyticsTracker.trackEvent("bkt_testpaperpurchasereview_release_click");
            }else if (mCommentType == COMMENT_TALK_TYPE){
                AnalyticsTracker.trackEvent("bkt_discuss_release_click");
            }
            // Submitting needs a signed-in user with a bound mobile number. Otherwise the sign-in
            // or phone binding screen opens, and the draft stays in the box and in the map.
            if (loggedIn) {
                if (UserInfoModel.isBindedMobile()) {
                    commitReply();
                } else {
                    SignInNavigator.startAssociatedPhone(mContext);
                }
            } else {
                SignInNavigator.startSignIn(mContext);
            }
        } else if (id == R.id.checkReplyShare) {
            if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_share_click");
            } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {
                AnalyticsTracker.trackEvent("bkt_community_communitydetails_sharingicons_click");
            }
            getShareData();
        } else if (id == R.id.btnReplyComment) {
            if (mCommentType == COMMENT_DYNAMIC_TYPE) {//珠心算动态详情页
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_commentinputbox_click");
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == COMMENT_NOTE_TYPE) {
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == 6) {
                clearStatus(false, true);
                AnalyticsTracker.trackEvent("bkt_grouppurchasecomments_commentinputbox_click");
            } else if (mCommentType == 5) {
                clearStatus(false, true);
                AnalyticsTracker.trackEvent("bkt_testpaperpurchasereview_commentinputbox_click");
            } else if (mCommentType == COMMENT_TALK_TYPE) {//留言
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
                // The question id is read even when the sign-in check fails, so setTalkDeliver
                // must have run before this tap.
                AnalyticsTracker.trackEvent("bkt_discuss_commentinputbox_click", mDeliverTalk.getQuestionId());
            } else if (mCommentType == COMMENT_NOTICE_TYPE) {//公告
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {//精华帖详情
                AnalyticsTracker.trackEvent("bkt_community_communitydetails_commentinputbox_click");
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == 9) {
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == 10) {
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == PREWAR_VIDEO_DETAIL_TYPE) {//升学备考视频详情评论页，
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else if (mCommentType == LEARNING_GROUP_TYPE) {
                if (loggedIn) {
                    if (UserInfoModel.isBindedMobile()) {
                        clearStatus(false, true);
                    } else {
                        SignInNavigator.startAssociatedPhone(mContext);
                    }
                } else {
                    SignInNavigator.startSignIn(mContext);
                }
            } else {
                clearStatus(false, true);
            }
        } else if (id == R.id.checkUpVote) {
            if (mCommentType == COMMENT_DYNAMIC_TYPE) {
                AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_dynamiclike_click");
            }
            praiseBottom(mListBean);
        }
    }

    /**
     * 清空状态，
     *
     * @param clear     是否清空
     * @param isKeyWord 是否弹出键盘
     */
    public void clearStatus(boolean clear, boolean isKeyWord) {
        // With clear false, this first tries to restore the main id draft; with clear true, it
        // empties the saved drafts for both current ids. On both paths the follow id ends at zero,
        // so the next send targets the main item. isKeyWord true shows the keyboard and the input
        // row; false hides both.
        if (isKeyWord) {
            DensityUtil.setKeyboardVisible(mContext, mEditText, true);
        } else {
            DensityUtil.setKeyboardVisible(mContext, mEditText, false);
        }
        showClickOrInput(!isKeyWord);
        // These delivers are the objects the host passed in, so the reset to a top-level comment
        // changes them for the host as well.
        if (mDeliverTalk != null) {
            mDeliverTalk.setFirst_id("");
            mDeliverTalk.setFollowId(0);
            mDeliverTalk.setTo_user_name("");
            mDeliverTalk.setTo_user_id(0);
        }
        if (mDeliverNotice != null) {
            mDeliverNotice.setMsgId(0);
            mDeliverNotice.setAtUserId(0);
            mDeliverNotice.setReply(false);
        }
        if (!clear) {
            if (isContainId(mMainId)) {
                //取出map保存的值
                String content = mReplyMap.get(mMainId);
                if (!StringUtils2.isEmpty(content)) {
                    int length = content.length();
                    mCurrentFollowId = 0;
                    mEditText.setText(content);
                    mEditText.setSelection(length);
                    // The follow id is reset before setText, so the restored draft stays under the
                    // main id.
                    return;
                }
            }
        } else {
            //先清除回复的输入内容
            if (isContainId(mMainId)) {
                // Drafts are set to empty rather than removed, so isContainId keeps matching them.
                mReplyMap.put(mMainId, "");
            }
            if (isContainId(mCurrentFollowId)) {//回复回复
                mReplyMap.put(mCurrentFollowId, "");
            }
        }
        // Clearing the follow id before setText makes the watcher store the empty text under the
        // main id. Example: follow 7, main 3, clear false and no draft for 3 end with follow 0,
        // map[3] = "" and the generic hint.
        mCurrentFollowId = 0;
        mEditText.setText("");
        mEditText.setHint("来和学霸们讨论下...");
    }


    /**
     * 底部赞Web请求，
     * 动态赞也使用此方法
     */
    private void praiseBottom(final TimeLineNewDataBean.DataBean.ListBean listBean) {
        // Notice, essential, prewar video and type 10 go through NewPraiseCommentModel and return
        // without updating mLike here. Otherwise the time line list bean is tried, then the note,
        // dynamic and learning group ids. When signed out, the box is unchecked because a CheckBox
        // has already toggled itself before onClick runs.
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {//未登录进入登录页面
            mCheckPraise.setChecked(false);
            SignInNavigator.startSignIn(mContext);
            return;
        }
        final User user = BaseApplication.getInstance().getCurrentUser();
        // The action to send is the opposite of the current state: mLike 1 asks to unlike, and any
        // other value asks to like.
        final int finalLike = mLike == 1 ? TimelineActions.LikeAction.UNLIKE : TimelineActions.LikeAction.LIKE;
        if (mCommentType == COMMENT_NOTICE_TYPE) {//公告
            if (mDeliverNotice != null) {
                int commentId = mDeliverNotice.getAnnounceId();
                // mLike == 0 is passed as the like flag of the request.
                NewPraiseCommentModel.praiseCommentBottom(new DeliverNewPraise(user, mCommentType, commentId, mLike == 0));
            }
            return;
        } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {//精华帖详情
            if (mDeliverEssential != null) {
                int commentId = mDeliverEssential.getEssential_id();
                DeliverNewPraise deliverNewPraise = new DeliverNewPraise(user, mCommentType, commentId, mLike == 0);
                if (mEssentialItem != null) {
                    deliverNewPraise.setEssentialListBean(mEssentialItem);
                }
                NewPraiseCommentModel.praiseCommentBottom(deliverNewPraise);
            }
            return;
        } else if (mCommentType == PREWAR_VIDEO_DETAIL_TYPE) {//升学备考视频详情
            int commentId = mDeliverNotice.getAnnounceId();
            NewPraiseCommentModel.praiseCommentBottom(new DeliverNewPraise(user, mCommentType, commentId, mLike == 0));
            return;
        } else if (mCommentType == 10) {
            int commentId = mDeliverNotice.getAdId();
            NewPraiseCommentModel.praiseCommentBottom(new DeliverNewPraise(user, mCommentType, commentId, mLike == 0));
            return;
        }
        // A non-null list bean takes the time line path for any remaining type, before the note
        // and dynamic branches are checked.
        if (listBean != null) {//动态
            TimelineActions.praise(mContext, false, finalLike, listBean, new TimelineActions.SuccessCallback<Base>() {
                @Override
                public void onSuccess(Base data) {
                    dealWithPraiseCallBack(user, finalLike);
                }
            });
            return;
        }
        // A main id of zero or less is sent as 0.
        int mainId = 0;
        if (mMainId > 0) {
            mainId = mMainId;
        }
        if (mCommentType == COMMENT_NOTE_TYPE) {//笔记
            TimelineActions.praiseNote(0, 1, mContext, mainId, finalLike, new TimelineActions.SuccessCallback<Base>() {
                @Override
                public void onSuccess(Base data) {
                    dealWithPraiseCallBack(user, finalLike);
                }
            });
        } else if (mCommentType == COMMENT_DYNAMIC_TYPE) {//珠心算动态详情
            TimelineActions.praiseNote(0, -1, mContext, mainId, finalLike, new TimelineActions.SuccessCallback<Base>() {
                @Override
                public void onSuccess(Base data) {
                    dealWithPraiseCallBack(user, finalLike);
                }
            });
        } else if (mCommentType == LEARNING_GROUP_TYPE) {//学习圈
            // The learning group result arrives through onLike or onCancelLike, so mLike follows
            // whichever listener method is called rather than finalLike.
            new LearnGroupModel().likeDynamic(mainId, new LearnGroupModel.OnLikeListener() {
                @Override
                public void onLike() {
                    dealWithPraiseCallBack(user, 1);
                }

                @Override
                public void onCancelLike() {
                    dealWithPraiseCallBack(user, 0);
                }

                @Override
                public void getPraiseListSuccess(ArrayList<TimelineLikeUserBean> timeLineNewDataBeen) {

                }

                @Override
                public void getPraiseListFaiure() {

                }
            });
        }
    }

    /**
     * 分享内容填充
     */
    public void getShareData() {
        // Needs setActivity first, because the popup attaches to that activity's decor view;
        // without it this call does nothing. A new ShareModel is built on each tap from the
        // previous share bean, then refilled and shown when the response arrives.
        if (mActivity == null) {
            return;
        }
        if (mEssentialIsReview) {
            ToastUtil.showToast(mContext, "内容审核中，不支持分享");
            return;
        }
        mShareModel = new ShareModel(mShareBean, mActivity);
        mShareModel.setIsWeiBoOnlyPic(false);
        mShareModel.showCopyLink();
        mRootView = mActivity.getWindow().getDecorView();
        int uid = BaseApplication.getInstance().getUserId();
        int fundId = mMainId > 0 ? mMainId : 0;
        HashMap<String, String> params = new HashMap<>();
        // Types without a mapping here send no type parameter.
        if (mCommentType == COMMENT_DYNAMIC_TYPE) {//珠心算动态详情
            params.put("type", "19");
        } else if (mCommentType == COMMENT_NOTE_TYPE) {//科学记忆笔记详情
            params.put("type", "20");
        } else if (mCommentType == COMMENT_NOTICE_TYPE) {//活动
            params.put("type", "8");
        } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {//精华帖详情
            params.put("type", "21");
        } else if (mCommentType == 10) {
            params.put("type", "32");
        }
        if (BaseApplication.getInstance().isLoggedIn()) {
            params.put("uid", String.valueOf(uid));
        }
        // keyId is left out when the main id is zero or negative.
        if (fundId > 0) {
            params.put("keyId", String.valueOf(fundId));
        }
        params.put("questionType", QUESTION_TYPE);

        mShareModel.requestShareData(params, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBean) {
                // Only code 1 opens the popup. Before showing it, the cover path from
                // setCoverPath, which may be null, and a fixed appKey parameter are added to the
                // bean.
                if (shareBean.getCode() == 1) {
                    mShareBean = shareBean;
                    mShareBean.setWxCoverPath(mCoverPath);
                    mShareBean.setShareUrl(shareBean.getShareUrl() + "&appKey=GSE");
                    mShareModel.resetShareBean(mShareBean);
                    mShareModel.show(mRootView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * 底部赞点击回调，
     * 请求返回成功之后，
     * 更新数据
     */
    private void dealWithPraiseCallBack(User user, int finalLike) {
        // Any value other than 1 records the not-liked state. Subscribers to the event receive the
        // new state and the user.
        if (finalLike == 1) {//赞
            mLike = 1;//点赞状态 0未点赞 1点赞
        } else {//取消赞
            mLike = 0;
        }
        EventBus.getDefault().post(new PraiseBottomSuccessEvent(finalLike, user));
    }

    /**
     * 评论发送
     */
    private void commitReply() {
        // Sign-in is checked again because onClick can reach this path while the user id is
        // non-positive. The content is trimmed and then encoded. If encoding yields empty text
        // from non-empty input, the emoji toast is shown; otherwise the empty-content toast is
        // shown.
        int userId = BaseApplication.getInstance().getUserId();
        if (userId <= 0) {//未登录进入登录页面
            SignInNavigator.startSignIn(mContext);
            return;
        }

        String content = mEditText.getText().toString().trim();
        String encodeContent = ContentEncodeUtils.encode(content);
        if (StringUtils2.isEmpty(encodeContent)) {
            if (!StringUtils2.isEmpty(content)) {
                ToastUtil.showToast(mContext, "暂不支持表情！");
            } else {
                ToastUtil.showToast(mContext, "发布内容不能为空");
            }
            return;
        } else {
            // The dialog is shown before routing, so every branch below that sends nothing must
            // dismiss it itself.
            mWaitDialog = DialogFactory.createLoadingDialog(mContext, "正在提交...");
            mWaitDialog.show();
        }

        if (mCommentType == COMMENT_DYNAMIC_TYPE) {//珠心算 评论
            // Sends mMainId and mCurrentFollowId as they stand.
            NewCommentReplyModel.replyComment(mCommentType, mMainId, mCurrentFollowId, encodeContent, this);
        } else if (mCommentType == COMMENT_NOTE_TYPE) {//科学记忆笔记详情回复或测评
            if (mDeliverTimeLineDetail != null) {
                mDeliverTimeLineDetail.isReply();
            }
            // The note type goes to the notice reply call when a notice deliver flagged as a reply
            // exists. Otherwise it builds a new note comment from the current ids.
            if (mDeliverNotice != null && mDeliverNotice.isReply()) {
                mDeliverNotice.setContent(encodeContent);
                NoticeCommentModel.addCommentReply(mDeliverNotice, this);
            } else {
                DeliverNoteComment deliverNoteComment = new DeliverNoteComment();
                if (!StringUtils2.isEmpty(encodeContent)) {
                    deliverNoteComment.setContent(encodeContent);
                }
                deliverNoteComment.setFollow_id(mCurrentFollowId);
                deliverNoteComment.setNote_id(mMainId);
                NoteModel noteModel = new NoteModel();
                noteModel.replyNoteComment(deliverNoteComment, this);
            }
        } else if (mCommentType == COMMENT_TALK_TYPE) {//留言评论回复
            // Each branch that depends on a deliver closes the dialog and returns when its setter
            // was never called.
            if (mDeliverTalk == null) {
                hideWaitDialog();
                return;
            }
            mDeliverTalk.setContent(encodeContent);
            AddMsgModel.addMsg(mDeliverTalk, this);
        } else if (mCommentType == COMMENT_NOTICE_TYPE) {//公告评论
            if (mDeliverNotice == null) {
                hideWaitDialog();
                return;
            }
            mDeliverNotice.setContent(encodeContent);
            if (mDeliverNotice.isReply()) {//回复
                NoticeCommentModel.addCommentReply(mDeliverNotice, this);
            } else {//评论
                NoticeCommentModel.addComment(mDeliverNotice, this);
            }
        } else if (mCommentType == 5 || mCommentType == 6) {//测评 购买
            if (mDeliverTestPaper == null) {
                hideWaitDialog();
                return;
            }
            mDeliverTestPaper.setContent(encodeContent);
            EvaluateListModel.addComment(mDeliverTestPaper, this);
        } else if (mCommentType == COMMENT_ESSENTIAL_TYPE) {//精华贴评论回复
            if (mDeliverEssential == null) {
                hideWaitDialog();
                return;
            }
            mDeliverEssential.setMsg_id(mCurrentFollowId);
            mDeliverEssential.setContent(encodeContent);
            EssentialModel.addMsg(mDeliverEssential, this);
        } else if (mCommentType == COMMENT_VIP_TYPE) {//vip评论回复
            if (mDeliverVipBuy == null) {
                hideWaitDialog();
                return;
            }
            mDeliverVipBuy.setContent(encodeContent);
            EvaluateListModel.addComment(mDeliverVipBuy, this);
        } else if (mCommentType == 10) {
            if (mDeliverNotice == null) {
                hideWaitDialog();
                return;
            }
            mDeliverNotice.setContent(encodeContent);
            NoticeCommentModel.addComment(mDeliverNotice, this);
        } else if (mCommentType == COMMENT_VIDEO_BUY_TYPE) {//视频购买评论
            if (mDeliverVideoBuy == null) {
                hideWaitDialog();
                return;
            }
            mDeliverVideoBuy.setContent(encodeContent);
            VideoBuyModel.addComment(mDeliverVideoBuy, this);
        } else if (mCommentType == PREWAR_VIDEO_DETAIL_TYPE) {
            if (mDeliverNotice == null) {
                hideWaitDialog();
                return;
            }
            mDeliverNotice.setContent(encodeContent);
            if (mDeliverNotice.isReply()) {//回复
                NoticeCommentModel.addCommentReply(mDeliverNotice, this);
            } else {//评论
                NoticeCommentModel.addNewComment(mDeliverNotice, this);
            }
        } else if (mCommentType == LEARNING_GROUP_TYPE) {//学习社区评论
            // When no learning group deliver was set, a new one is built with only the group id
            // and the content, and it is kept for later sends.
            if (mDeliverLearningGroupDynamic == null) {
                mDeliverLearningGroupDynamic = new DeliverLearningGroupDynamicComment();
                mDeliverLearningGroupDynamic.setGroupId(mMainId);
                mDeliverLearningGroupDynamic.setContent(encodeContent);
            } else {
                mDeliverLearningGroupDynamic.setContent(encodeContent);
            }
            LearnGroupModel.addDynamicComment(mDeliverLearningGroupDynamic, this);
        } else {
            hideWaitDialog();
        }
    }

    /**
     * 点击事件交替过程
     */
    public void showClickOrInput(boolean type) {
        // true shows the like and share row and false shows the input row; after each call,
        // exactly one of the two is visible.
        if (type) {//点击状态
            mRelInput.setVisibility(GONE);//输入
            mRelClick.setVisibility(VISIBLE);//点赞和分享
        } else {
            mRelInput.setVisibility(VISIBLE);//输入
            mRelClick.setVisibility(GONE);//点赞和分享
        }
    }

    /**
     * Does nothing when no dialog was created or it is already closed.
     */
    private void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to the share model from the last share tap; does nothing before the
        // first share.
        if (mShareModel == null) {
            return;
        }
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 笔记评论回调
     */
    @Override
    public void replyNoteCommentSuccess() {
        hideWaitDialog();
    }

    /**
     * 笔记评论回调
     */
    @Override
    public void replyNoteCommentFailure() {
        hideWaitDialog();
    }

    /**
     * 回复回调 回复评论
     */
    @Override
    public void replySuccess() {
        hideWaitDialog();
    }

    /**
     * 回复回调 回复评论
     */
    @Override
    public void replyFailure() {
        hideWaitDialog();
    }

    /**
     * 留言评论成功回调
     *
     * @param base
     */
    @Override
    public void addMsgSuccess(Base base) {
        hideWaitDialog();
    }

    /**
     * 留言评论失败回调
     */
    @Override
    public void addMsgFailure() {
        hideWaitDialog();
    }

    /**
     * 公告评论成功回调
     *
     * @param baseCodeMsg
     */
    @Override
    public void addNoticeCommentSuccess(BaseCodeMsg baseCodeMsg) {
        hideWaitDialog();
    }

    /**
     * 公告评论失败回调
     */
    @Override
    public void addNoticeCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void loadAddCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void loadAddCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void addEssentialCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void addEssentialCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void addVideoBuyCommentSuccess() {
        // Only a video buy success hides the whole bar. The other success callbacks just close the
        // dialog and leave the typed text in place.
        hideWaitDialog();
        setVisibility(GONE);
    }

    @Override
    public void addVideoBuyCommentFailure() {
        hideWaitDialog();
    }

    @Override
    public void addCommentSuccess() {
        hideWaitDialog();
    }

    @Override
    public void addCommmentFailure() {
        hideWaitDialog();
    }
}
