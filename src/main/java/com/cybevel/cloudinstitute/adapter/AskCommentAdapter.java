/*
 * Binds each answer to a question into a list row: an up-vote control, the author's name, badge,
 * grade icon and avatar, the comment text with an optional "@name" reply prefix, and the reward
 * "accept" control. The hosting screen must call setAskInfo before any row is bound, because every
 * bind reads the question's reward amount, reward status and owner from askInfo. setQuestionId
 * supplies the id for the up-vote link. convert calls bindUpVote and then bindUserInfo for each
 * row. Tapping the accept control opens a confirmation dialog, and its confirm button passes the
 * comment id to UpVoteModel through acceptAnswer.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.AskInfoData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.model.UpVoteModel;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute.view.dialog.AcceptDialog;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class AskCommentAdapter extends CommonListAdapter<AskCommentData> {
    /**
     * Created once per adapter from the constructor's context and shared by every row; only
     * acceptAnswer uses it.
     */
    private UpVoteModel upVoteModel;
    /**
     * Passed into every row's UpVoteLinkData; it stays 0 until setQuestionId is called, so set it
     * before the list is shown.
     */
    private int questionId;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * The question the comments belong to; bindUserInfo dereferences it on every bind, so it must
     * be non-null before the first row is drawn.
     */
    private AskInfoData askInfo;

    public AskCommentAdapter(Context context, List<AskCommentData> data, int layoutId) {
        super(context, data, layoutId);
        upVoteModel = new UpVoteModel(context);
    }

    @Override
    public void convert(ViewHolder viewHolder, final AskCommentData data) {
        bindUpVote(viewHolder, data);
        bindUserInfo(viewHolder, data);
    }

    private void bindUpVote(ViewHolder viewHolder, AskCommentData data) {
        // The first argument is always false here, and the id from setQuestionId is attached to
        // each comment's up-vote link.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false,questionId, data);
        UpVoteView upVoteView = (UpVoteView) viewHolder.getView(R.id.upvoteView);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

    /**
     * 显示评论内容、用户信息，以及悬赏问题的采纳按钮
     */
    private void bindUserInfo(ViewHolder viewHolder, final AskCommentData data) {
        ImageView avatar = (ImageView) viewHolder.getView(R.id.iv_avatar);
        final TextView userNameView = (TextView) viewHolder.getView(R.id.user_name);
        final TextView content = (TextView) viewHolder.getView(R.id.content);
        final TextView isMark = (TextView) viewHolder.getView(R.id.iv_marke);
        TextView createTime = (TextView) viewHolder.getView(R.id.tv_time);
        TextView reward = (TextView) viewHolder.getView(R.id.tv_accept_answer);
        TextView detail = (TextView) viewHolder.getView(R.id.tv_answer_detail_ask);
        ImageView ivGrade = (ImageView) viewHolder.getView(R.id.iv_grade);
        ImageView imgVip = (ImageView) viewHolder.getView(R.id.img_vip);

        userNameView.setText(StringUtils2.ellipsizeShort(data.getUser_name()));
        // The detail link is not used in this list, so it is hidden on every bind.
        detail.setVisibility(View.GONE);

        // A non-zero to_user_id marks a reply, which gets a grey "@name" prefix before the black
        // content. htmlEncode escapes the user's text so tags or entities in it show literally
        // instead of being parsed by Html.fromHtml, and String.valueOf keeps a null value from
        // reaching htmlEncode.
        if (data.getTo_user_id() != 0) {
            content.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) + "  </font>"
                    + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        } else {
            content.setText(Html.fromHtml("<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        }
        int isAccept = data.getIs_accept();
        final int rewardPrice = askInfo.getReward_gold();
        int rewardStatus = askInfo.getReward_status();

        // With reward status 0 the accept control shows only when all three checks pass: the
        // reward is above 0, the viewer's uid equals the question owner's, and the comment author
        // is not that owner. Example: for a 50-gold question by uid 7 viewed by uid 7, the control
        // shows on a comment by uid 9 but is hidden on the owner's own comment, and it is hidden
        // on every comment for any viewer other than uid 7.
        if (rewardStatus == 0) {
            final String username = data.getUser_name();
            final int questIsUserId = askInfo.getUser_id();
            final int commentId = data.getId();
            final int commentUserId = data.getUser_id();
            // Login state is read once, when the row binds; the click handler below uses this
            // captured value.
            final boolean isLogin = BaseApplication.getInstance().isLogin();
            int loginId = BaseApplication.getInstance().getUid();
            if (rewardPrice > 0) {
                if (questIsUserId == loginId) {
                    if (commentUserId == questIsUserId) {
                        reward.setVisibility(View.GONE);
                    } else {
                        reward.setVisibility(View.VISIBLE);
                        // One dialog is built per bind for this row, carrying the author's name
                        // and the reward amount; its listeners are attached only when the control
                        // is tapped.
                        final AcceptDialog dialog = new AcceptDialog(context, username, rewardPrice);
                        reward.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isLogin) {
                                    dialog.setEnsureListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Dismisses first, then sends acceptance for this
                                            // comment's id; nothing here refreshes the list
                                            // afterwards.
                                            acceptAnswer(commentId);
                                        }
                                    });
                                    dialog.setCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    ToastUtil.show(context, R.string.unlogin);
                                    SignInNavigator.startSignIn(context);
                                }
                            }
                        });
                    }
                } else {
                    reward.setVisibility(View.GONE);
                }
            } else {
                reward.setVisibility(View.GONE);
            }
        } else if (rewardStatus == 1) {
            if (rewardPrice > 0) {
                if (isAccept == 0) {
                    reward.setVisibility(View.GONE);
                    reward.setBackgroundResource(R.drawable.shape_small_white_orange);
                } else if (isAccept == 1) {
                    reward.setVisibility(View.VISIBLE);
                    reward.setText("最佳答案");
                    reward.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
                    reward.setBackground(null);
                }
            } else {
                reward.setVisibility(View.GONE);
            }
        } else {
            reward.setVisibility(View.GONE);
        }
        createTime.setText(StringUtils2.toRelativeTime(data.getCreate_time()));
        // Status 0 draws the content grey; any other status uses the other color.
        if (data.getStatus() == 0) {
            content.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
        } else {
            content.setTextColor(UiUtils.getColor(R.color.linchartset));
        }

        // Badge precedence is certified teacher, then assistant, then a VIP level of 1 or more,
        // then plain. Every branch sets the name color, badge background, badge text and VIP icon,
        // so a recycled row never keeps the previous author's badge.
        if (data.getIsCertifiedTeacher() == 1) {
            userNameView.setTextColor(UiUtils.getColor(R.color.warning_text_red));
            isMark.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
            isMark.setTextColor(UiUtils.getColor(R.color.white));
            isMark.setText("认证教师");
            imgVip.setVisibility(View.GONE);
        } else if (data.getIsAssistant() == 1) {
            userNameView.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
            isMark.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
            isMark.setTextColor(UiUtils.getColor(R.color.white));
            isMark.setText("助理教师");
            imgVip.setVisibility(View.GONE);
        } else {
            if (data.getIsVip() >= 1) {
                userNameView.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));
                isMark.setBackground(null);
                isMark.setText("");
                imgVip.setVisibility(View.VISIBLE);
            } else {
                userNameView.setTextColor(UiUtils.getColor(R.color.text_nomarl));
                isMark.setBackground(null);
                isMark.setText("");
                imgVip.setVisibility(View.GONE);
            }
        }

        int grade = data.getLevel();
        int drawable = GradeIcons.forLevel(grade);
        ivGrade.setImageResource(drawable);
        // Teachers and assistants show their badge instead of a grade icon, so the icon set just
        // above is hidden for them.
        if (data.getIsAssistant() == 1 || data.getIsCertifiedTeacher() == 1) {
            ivGrade.setVisibility(View.GONE);
        } else {
            ivGrade.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadWithDfacePlaceholder(context, ApiEndpoints.IMAGE_URL_PREFIX + data.getUser_img(), avatar);
        // Stores the comment on the row view under tag_key so code handling the row can get back
        // its data.
        viewHolder.getItemView().setTag(R.string.tag_key, data);
        // Tapping either the name or the avatar opens that author's home page, with the author's
        // uid passed as the "uid" extra.
        userNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                context.startActivity(intent);
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                context.startActivity(intent);
            }
        });
    }

    public void setAskInfo(AskInfoData askInfo) {
        this.askInfo = askInfo;
    }

    /**
     * Sends acceptance of the given comment id through the shared UpVoteModel; the dialog's
     * confirm button calls it.
     */
    public void acceptAnswer(int id) {
        upVoteModel.acceptBestAnswer(id);
    }
}
