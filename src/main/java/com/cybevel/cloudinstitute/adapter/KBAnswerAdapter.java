/*
 * Binds question rows of a Q&A list: each row shows the asker, the question text, a first image, a
 * reward badge, a linked exam point and an optional follow-up answer, and wires taps to the
 * profile, answer, share and exam-point screens. convert hands each item to bindView, which reads
 * the bean and sets the views; the click handlers it installs later call buildShareBean and
 * requestTestitemsPermission. expandStates is keyed by list position, seeded in the constructor
 * and updated by onExpandStateChanged, because the adapter registers itself as each row's expand
 * listener. setFragment must run before any share tap, since that handler reads the fragment's
 * activity.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cybevel.analytics.util.DeviceUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.ExperMuseUrls;
import com.cybevel.cloudinstitute.data.CommentCommonContentData;
import com.cybevel.cloudinstitute.data.ImgDeviler;
import com.cybevel.cloudinstitute.data.QuestionAnswerData;
import com.cybevel.cloudinstitute.data.QuestionAnswerItemBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.QuestionAnswerModel;
import com.cybevel.cloudinstitute.model.RecommendSystemModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.askanswer.AskAnswerDetail;
import com.cybevel.cloudinstitute.ui.activity.askanswer.ReplyAnswerActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.UrlParamHelper;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.view.ExpandableTextView;
import com.cybevel.cloudinstitute.view.comment.CommentAllContentView;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.DoubleClickUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KBAnswerAdapter extends CommonRecyclerAdapter<QuestionAnswerItemBean> implements ExpandableTextView.OnExpandStateChangeListener {
    private Context context;
    /**
     * Per-position flags handed to each row's comment view; true at a position means that row's
     * text is collapsed, which onExpandStateChanged keeps by storing the inverse of isExpanded.
     */
    private SparseBooleanArray expandStates;
    /**
     * Passed unchanged into click tracking, the answer detail intent and the share link's type
     * parameter; the constructor replaces the default of 1.
     */
    private int answerType = 1;
    private QuestionAnswerModel questionModel;
    /**
     * Null until setPageData is called, in which case buildShareBean writes page 0 and size 0.
     */
    private QuestionAnswerData pageData;
    private Gson gson;
    /**
     * Rebuilt on every share tap, so these hold only the most recent share.
     */
    private ShareModel shareModel;
    private ShareBean shareBean;
    private Fragment fragment;

    @Override
    protected void convert(BaseViewHolder helper, QuestionAnswerItemBean item) {
        bindView(helper, item);
    }

    public KBAnswerAdapter(Context context, List<QuestionAnswerItemBean> datas, int answerType) {
        super(context, R.layout.item_ask_answer_layout_new, datas);
        this.context = context;
        this.answerType = answerType;
        // Seeds a collapsed flag for each initial position before the first bind; positions added
        // to the list later get no entry unless initExpandStates runs again.
        initExpandStates(datas);
        gson = GsonProvider.getGson();
        questionModel = new QuestionAnswerModel();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 绑定item数据
     */
    protected void bindView(final BaseViewHolder helper, final QuestionAnswerItemBean itemBean) {
        // Runs the base adapter's binding for the row before the row-specific views below are set.
        super.convert(helper, itemBean);
        ImageView mIvAvatar = helper.getView(R.id.iv_avatar);
        TextView tvAskTitle = helper.getView(R.id.tvAskTitle);
        TextView tvUserName = helper.getView(R.id.user_name);
        ImageView mIvGrade = helper.getView(R.id.iv_grade);
        ImageView mIvVip = helper.getView(R.id.img_vip);
        RoundedImageView mAskImg = helper.getView(R.id.askImg);
        TextView tvReleExaPoints = helper.getView(R.id.tvReleExaPoints);
        LinearLayout replyCommentLayout = helper.getView(R.id.reply_comment_layout);
        ImageView ivToAvatar = helper.getView(R.id.ivToAvatar);
        TextView tvToUserName = helper.getView(R.id.tvToUserName);
        ImageView ivToGrade = helper.getView(R.id.ivToGrade);
        CommentAllContentView commentAllView = helper.getView(R.id.commentAllView);
        LinearLayout commentLayout = helper.getView(R.id.comment_layout);
        ImageView ivComment = helper.getView(R.id.ivComment);
        TextView tvComment = helper.getView(R.id.tvComment);
        LinearLayout shareLayout = helper.getView(R.id.share_layout);
        TextView tv_question_award = helper.getView(R.id.tv_question_award);
        LinearLayout ll_award = helper.getView(R.id.ll_award);
        ImageView iv_award = helper.getView(R.id.iv_award);
        //获取学校名字展示
        TextView tvCollegeName = helper.getView(R.id.tvCollegeName);
        int answerNum = itemBean.getAnswerNum();
        // The answer count picks both icon and label, e.g. 0 gives the write icon and "我来回答", 3
        // gives "3个回答"; the same count later decides where a tap on the comment layout goes.
        ivComment.setImageResource(answerNum == 0 ? R.drawable.qa_icon_write : R.drawable.qa_icon_answer);
        tvComment.setText(answerNum == 0 ? "我来回答" : answerNum + "个回答");
        tvAskTitle.setText(StringUtils2.isEmpty(itemBean.getContent()) ? "" : itemBean.getContent());
        String img = itemBean.getImg();//单张图片
        String imgList = itemBean.getImgList();//图片列表String字段
        // The image is hidden when there is no single image and the list is empty or the literal
        // "[]", so that case skips JSON parsing.
        if (StringUtils2.isEmpty(img) && (StringUtils2.isEmpty(imgList) || "[]".equals(imgList))
                ) {
            mAskImg.setVisibility(View.GONE);
        } else {
            mAskImg.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(img)) {
                // Paths that isLocalApiUrl flags get ApiEndpoints.baseUrl prefixed before loading.
                if (StringUtils2.isLocalApiUrl(img)) {
                    img = ApiEndpoints.baseUrl + img;
                }
                ImageLoader.loadImage(context, img, mAskImg, R.drawable.find_list_img_default);
            } else {
                try {
                    // Parses the image list JSON and shows the first entry's path; that path is
                    // also written back as the bean's img, so a later bind of the same bean takes
                    // the single-image branch and skips parsing.
                    List<ImgDeviler> imgDevilers = gson.fromJson(imgList, new TypeToken<List<ImgDeviler>>() {}.getType());
                    if (imgDevilers != null && imgDevilers.size() > 0) {
                        itemBean.setImg(imgDevilers.get(0).getPath());
                        img = imgDevilers.get(0).getPath();
                        if (StringUtils2.isLocalApiUrl(img)) {
                            img = ApiEndpoints.baseUrl + img;
                        }
                        ImageLoader.loadImage(context, img, mAskImg, R.drawable.find_list_img_default);
                    } else {
                        mAskImg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mAskImg.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }
        tvUserName.setText(StringUtils2.isEmpty(itemBean.getUserName()) ? "" : itemBean.getUserName());
        String avatar = itemBean.getAvatar();
        if (!StringUtils2.isEmpty(avatar)) {
            if (StringUtils2.isLocalApiUrl(avatar)) {
                avatar = ApiEndpoints.baseUrl + avatar;
            }
            ImageLoader.loadImageCached(context, avatar, mIvAvatar, R.drawable.widget_dface);
        }
        mIvAvatar.setOnClickListener(v -> {
            // Repeated taps within the 1000 ms window passed to isFastDoubleClick are dropped
            // before opening the user's home screen.
            if (DoubleClickUtils.isFastDoubleClick(v, 1000L)) {
                return;
            }
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("uid", itemBean.getUserId());
            context.startActivity(intent);
        });
        // The name forwards to the avatar's listener so both share the same debounce and
        // navigation.
        tvUserName.setOnClickListener(v -> mIvAvatar.performClick());
        if (!TextUtils.isEmpty(itemBean.getTestitemsName())) {
            tvReleExaPoints.setVisibility(View.VISIBLE);
            // The label is shown only for a non-empty exam point name; its tap is handled at the
            // end of bindView.
            tvReleExaPoints.setText("# 关联考点：" + itemBean.getTestitemsName());
        } else {
            tvReleExaPoints.setVisibility(View.GONE);
        }
        //设置问题的学校名称
        if (!StringUtils2.isEmpty(itemBean.getCollegeName())) {
            tvCollegeName.setText("的提问· 报考" + itemBean.getCollegeName());
        } else {
            tvCollegeName.setText("的提问");
        }
        //设置悬赏显示状态
        int rewardStatus = itemBean.getRewardStatus();
        // Status 0 or any unknown value hides the badge; statuses 1 and 2 show it only when
        // rewardGold is above 0.
        switch (rewardStatus) {
            case 0:
                ll_award.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                ll_award.setVisibility(View.VISIBLE);
                if (itemBean.getRewardGold() > 0) {
                    // Status 2 shows the offered amount with the coin icon, e.g. gold 50 gives
                    // "悬赏50"; status 1 shows the amount earned, e.g. gold 20 gives "获得20学金币".
                    if (rewardStatus == 2) {
                        tv_question_award.setText("悬赏" + itemBean.getRewardGold());
                        tv_question_award.setTextColor(UiUtils.getColor(R.color.text_14));
                        iv_award.setImageResource(R.drawable.publish_icon_jinbi_sel);
                    } else {
                        tv_question_award.setText("获得" + itemBean.getRewardGold() + "学金币");
                        tv_question_award.setTextColor(UiUtils.getColor(R.color.text_15));
                        iv_award.setImageResource(R.drawable.qa_icon_acquire);
                    }
                } else {
                    ll_award.setVisibility(View.GONE);
                }
                break;
            default:
                ll_award.setVisibility(View.GONE);
                break;
        }
        //悬赏相关结束
        //问题下的追问
        if (itemBean.getAskMsg() != null) {
            QuestionAnswerItemBean.AskMsgBean askMsgBean = itemBean.getAskMsg();
            // The follow-up block is shown only when the item carries an ask message; otherwise
            // the whole layout is hidden.
            replyCommentLayout.setVisibility(View.VISIBLE);
            String askAvatar = askMsgBean.getAvatar();
            if (!StringUtils2.isEmpty(askAvatar)) {
                if (StringUtils2.isLocalApiUrl(askAvatar)) {
                    askAvatar = ApiEndpoints.baseUrl + askAvatar;
                }
                ImageLoader.loadImageCached(context, askAvatar, ivToAvatar, R.drawable.widget_dface);
            }
            String toUserName = askMsgBean.getUserName();
            // The "的回答" suffix is added only to a non-empty name, so a missing name leaves the
            // label blank.
            toUserName = StringUtils2.isEmpty(toUserName) ? "" : toUserName + "的回答";
            tvToUserName.setText(!StringUtils2.isEmpty(toUserName) ? toUserName : "");
            // The teacher badge appears only when isCertifiedTeacher equals 1.
            ivToGrade.setVisibility(askMsgBean.getIsCertifiedTeacher() == 1 ? View.VISIBLE : View.GONE);
            //绑定view
            final int pos = helper.getPosition();
            int commentId = askMsgBean.getUserId();
            int replyId = askMsgBean.getToUserId();
            String commentName = askMsgBean.getContent();
            String replyName = askMsgBean.getToUserName();
            // The message content goes in as the text, with empty strings for the other text
            // fields plus the two user ids; the shared expandStates and the position let the view
            // restore this row's collapsed state.
            commentAllView.setData(new CommentCommonContentData(commentName, "", replyId, commentId, ""), expandStates, pos);
            // The listener and tag are set on every bind, so a recycled view reports the row it
            // currently shows.
            commentAllView.getMyExpandView().setOnExpandStateChangeListener(this);
            commentAllView.getMyExpandView().setTag(pos);
            commentAllView.hideMarinLeft();
        } else {
            replyCommentLayout.setVisibility(View.GONE);
        }
        // The position is captured at bind time and sent with the share click record.
        final int pos = helper.getAdapterPosition();
        shareLayout.setOnClickListener(v -> {
            //显示分享弹框
            RecommendSystemModel.quesCommClick(itemBean.getId(), pos, 1, answerType);
            // Each tap rebuilds the share data from the current item and page data and makes a new
            // ShareModel on the fragment's activity, enables copy link, anchors the popup to the
            // share layout and then records the question_share event.
            shareBean = buildShareBean(itemBean);
            shareModel = new ShareModel(shareBean, fragment.getActivity());
            shareModel.showCopyLink();
            shareModel.setIsWeiBoOnlyPic(false);
            shareModel.setDismiss(true);
            shareModel.show(shareLayout);
            AnalyticsUtil.recordEvent("question_share");
        });
        commentLayout.setOnClickListener(view -> {
            // With no answers, logged-in users (userId above 0) go to the reply screen and others
            // to sign-in; with answers the detail screen opens without a login check.
            if (answerNum == 0) {
                //进入回复列表
                if (BaseApplication.getInstance().getUserId() > 0) {
                    context.startActivity(ReplyAnswerActivity.getStartIntent(context, itemBean.getId()));
                } else {
                    SignInNavigator.startSignIn(context);
                }
            } else {
                context.startActivity(AskAnswerDetail.createIntent(context, answerType, itemBean.getId()));
            }
        });
        tvReleExaPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same userId above 0 test for being logged in before asking for exam
                // point access.
                if (BaseApplication.getInstance().getUserId() > 0) {//登录
                    requestTestitemsPermission(itemBean.getTestitemsId());
                } else {
                    SignInNavigator.startSignIn(context);
                }
            }
        });
    }

    /**
     * 获取考点购买权限状态
     */
    private void requestTestitemsPermission(int testitemsId) {
        // The model's callback chooses the destination: one group-buying screen, the other
        // group-buying screen with an id, the exam point page, or a network toast on failure or
        // error.
        questionModel.getTestitemsPermission(testitemsId, new QuestionAnswerModel.GetTestitemsPermissionListener() {
            @Override
            public void gotoKBGroupBuyingPage() {
                Intent intent = new Intent(context,
                        com.cybevel.cloudinstitute.ui.activity.groupbuying.GroupBuyingActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void gotoKYGroupBuyingPage(int testitemId) {
                // A non-positive id gets the same network toast; a positive one stores the
                // recharge_amount preference and opens group buying with type 1 and that id.
                if (testitemId > 0) {
                    SpUtil.putString(context, "recharge_amount", "recharge_amount", "考点购买");
                    Intent intent = new Intent(context, GroupBuyingActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("groupBuyingId", testitemId);
                    context.startActivity(intent);
                } else {
                    ToastUtil.show(context, "网络不给力，请检查网络设置");
                }
            }

            @Override
            public void gotoExamPointPage(int testitemId) {
                gotoExamPoint(testitemId);
            }

            @Override
            public void getTestitemsPermissionOnFailure() {
                ToastUtil.show(context, "网络不给力，请检查网络设置");
            }

            @Override
            public void getTestitemsPermissionOnError() {
                ToastUtil.show(context, "网络不给力，请检查网络设置");
            }
        });
    }

    /**
     * 跳转到考点
     */
    private void gotoExamPoint(int testItemId) {
        Intent intent = new Intent(context, ExamPointActivity.class);
        intent.putExtra("id", testItemId);
        // Index 0 goes with the exam point id to the exam point screen.
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    /**
     * 分享配置
     */
    private ShareBean buildShareBean(QuestionAnswerItemBean itemBean) {
        // Also replaces the shareBean field, so the field and the returned value are the same
        // object.
        shareBean = new ShareBean();
        HashMap<String, String> params = new HashMap<>();
        // The query parameters combine the question id, answer type, current user id, device id
        // and fixed app values.
        params.put("askId", String.valueOf(itemBean.getId()));
        params.put("appKey", "GSE");
        params.put("type", String.valueOf(answerType));
        params.put("userId", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("appFlag", String.valueOf(2));
        params.put("device_id", DeviceUtils.getDeviceId(BaseApplication.getInstance()));
        params.put("version", "4.0");
        params.put("os", String.valueOf(0));
        // The current time in milliseconds makes each generated link different.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        int page = 0, pageSize = 0;
        // Paging comes from the last setPageData call, e.g. page 2 and size 10 give page "2" and
        // pageSize "10"; with no page data both are "0".
        if (pageData != null) {
            page = pageData.getPage();
            pageSize = pageData.getSize();
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // UrlParamHelper adds the parameter map to the kyQ&A.html page under
        // ExperMuseUrls.baseUrl.
        String shareUrl = UrlParamHelper.appendParams(ExperMuseUrls.baseUrl + "/kyQ&A.html", params);
        String shareIconUrl = ApiEndpoints.baseUrl + "/images/icons/app_icon_gse.png";
        shareBean.setIconUrl(shareIconUrl);
        shareBean.setCode(1);
        shareBean.setShareUrl(shareUrl);
        String content = itemBean.getContent();
        // Empty or missing content becomes "" for every title field, and the subtitle is blank.
        content = StringUtils2.isEmpty(content) ? "" : content;
        shareBean.setShowTitle(content);
        shareBean.setShowSubtitle("");
        shareBean.setWxTimelineTitle(content);
        shareBean.setLinkShowTitle(content);
        shareBean.setShareUrl(shareUrl);
        return shareBean;
    }

    /**
     * 初始化展开状态的集合，默认true，表示折叠
     */
    public void initExpandStates(List<QuestionAnswerItemBean> datas) {
        // A new array drops all earlier flags; a null list leaves it empty, so no position has a
        // flag.
        expandStates = new SparseBooleanArray();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            // Every position starts as true, meaning collapsed.
            expandStates.put(i, true);
        }
    }

    @Override
    public void onExpandStateChanged(TextView mTextView, boolean isExpanded) {
        // The tag is the position set in bindView; storing the inverse keeps true meaning
        // collapsed, e.g. expanding row 3 stores false at 3, which the next bind of row 3 passes
        // to its comment view.
        int pos = (int) mTextView.getTag();
        expandStates.put(pos, !isExpanded);
        notifyExpandState(isExpanded);
    }

    /**
     * 展开状态变化后的空回调
     */
    private void notifyExpandState(boolean isExpanded) {
    }

    /**
     * Stored for share links built later; without it, those links carry page 0 and size 0.
     */
    public void setPageData(QuestionAnswerData pageData) {
        this.pageData = pageData;
    }
}
