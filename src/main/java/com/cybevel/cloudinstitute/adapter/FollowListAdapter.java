/*
 * Binds one row of a follower or following list: convert sets nickname, avatar and follow button
 * state, wires the follow button and the user area to click handlers, then bindUserInfo styles the
 * row by role and membership and builds the description line. The status on each UserRelationData
 * (0, 1 or 2) drives both the button look, through applyFollowState, and what a click sends
 * through requestFollow. After a successful request the returned status is written back into the
 * same data object and the clicked button is restyled, so later clicks and rebinds use the new
 * status.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.UserRelationBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.view.FollowView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class FollowListAdapter extends CommonListAdapter<UserRelationBean.UserRelationData> {
    /**
     * Reassigned on every convert call, so it points at the button of the most recently bound row;
     * the click path works on the clicked view passed in instead.
     */
    private FollowView followView;
    /**
     * Level badges indexed by the numeric levels string in bindUserInfo: level 0 maps to
     * icon_grade0 and level 7 to icon_grade7, eight entries in all.
     */
    private int[] gradeIcons = {R.drawable.icon_grade0, R.drawable.icon_grade1, R.drawable.icon_grade2, R.drawable.icon_grade3, R.drawable.icon_grade4,
            R.drawable.icon_grade5, R.drawable.icon_grade6, R.drawable.icon_grade7};

    public FollowListAdapter(Context context, List<UserRelationBean.UserRelationData> list, int item_type) {
        super(context, list, item_type);
    }


    @Override
    public void convert(ViewHolder holder, UserRelationBean.UserRelationData data) {
        holder.setText(R.id.tv_nick_name, StringUtils2.ellipsizeShort(data.getNickname()));
        followView = holder.getView(R.id.btn_attention);
        View llUser = holder.getView(R.id.ll_user);
        // Hides the follow button on the row whose user id equals the signed-in user's id; every
        // other row shows it, which also resets a recycled row.
        if (data.getUserId() == BaseApplication.getInstance().getUserId()) {
            followView.setVisibility(View.GONE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
        // The button is styled from the current status before any click; a status outside 0 to 2
        // leaves it as it was.
        applyFollowState(followView, data.getStatus());
        ImageView imageView = holder.getView(R.id.iv_avatar);
        String url = ApiEndpoints.baseUrl + data.getAvatar();
        ImageLoader.loadWithPlaceholder(context, url, imageView);

        //0:未关注 1：已关注 2互相关注
        followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 0 sends a follow, while both 1 (following) and 2 (mutual) send an
                // unfollow. Each branch checks login first and opens sign-in instead when no user
                // is logged in. Any other status does nothing.
                switch (data.getStatus()) {
                    case 0:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            requestFollow(TimelineActions.FollowType.follow, data, v);
                        } else {
                            SignInNavigator.startSignIn(context);
                        }
                        break;
                    case 1:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            requestFollow(TimelineActions.FollowType.unfollow, data, v);
                        } else {
                            SignInNavigator.startSignIn(context);
                        }
                        break;
                    case 2:
                        if (BaseApplication.getInstance().isLoggedIn()) {
                            requestFollow(TimelineActions.FollowType.unfollow, data, v);
                        } else {
                            SignInNavigator.startSignIn(context);
                        }
                        break;
                }
            }
        });

        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the user area opens UserHomeActivity with the row's user id under the
                // extra key "uid".
                final Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", data.getUserId());
                context.startActivity(intent);
            }
        });

        bindUserInfo(holder, data);
    }


    /**
     * Sends the follow or unfollow for data's user through TimelineActions.sendFollow; only the
     * success callback updates anything here.
     */
    private void requestFollow(int followType, final UserRelationBean.UserRelationData data, final View view) {
        TimelineActions.sendFollow(context, data.getUserId(), followType, new TimelineActions.SuccessCallback() {

            @Override
            public void onSuccess(Object result) {
                handleResult((FollowBean) result);
            }

            public void handleResult(FollowBean followBean) {
                // The returned attention status is stored back on the item, so the next click
                // picks follow or unfollow from it and a rebind shows the same state; e.g. a
                // returned 2 makes the button read "相互关注" and the next click send an unfollow.
                data.setStatus(followBean.getAttentionStatus());
                applyFollowState((FollowView) view, followBean.getAttentionStatus());
            }
        });
    }

    /**
     * Maps status to label, background and text color: 0 gives "关注" with bg_ask_follow and
     * follow_text, while 1 "已关注" and 2 "相互关注" both use bg_button6 with tab_main_text_gray.
     */
    private void applyFollowState(FollowView view, int status) {
        switch (status) {
            case 0:
                view.setFollow(status, "关注", R.drawable.bg_ask_follow, R.color.follow_text);
                break;
            case 1:
                view.setFollow(status, "已关注", R.drawable.bg_button6, R.color.tab_main_text_gray);
                break;
            case 2:
                view.setFollow(status, "相互关注", R.drawable.bg_button6, R.color.tab_main_text_gray);
                break;
        }
    }

    /**
     * Styles the row by role and builds the description; each role branch sets every badge's
     * visibility, so a recycled row does not keep badges from the user it showed before.
     */
    private void bindUserInfo(ViewHolder holder, UserRelationBean.UserRelationData user) {
        BaseApplication.getInstance().getUserId();

        int isAssistant = 0;//是否是助教  0-否，1-是
        int isTeacher = 0; //是否是老师
        int member = 0; //vip类型  1 演兴，2 至尊
        String nickname = "";//昵称
        String major_name = "";//报考专业名称
        String college_name = "";//报考学校名称
        String second_category = "";//学习科目名称
        String levels = "";
        ImageView iv_vip = holder.getView(R.id.iv_vip);//vip标识
        ImageView iv_level = holder.getView(R.id.iv_levels);//等级标识
        TextView tv_assistant = holder.getView(R.id.tv_assistant);//助教标识
        TextView tv_teacher = holder.getView(R.id.tv_teacher);//老师标识
        TextView tv_nickName = holder.getView(R.id.tv_nick_name);//昵称
        TextView tv_desc = holder.getView(R.id.tv_category_name);//简述
        // With a null user all fields keep their empty defaults, so the description below is
        // hidden and no level icon is set.
        if (user != null) {
            isTeacher = user.getIsCertifiedTeacher();
            isAssistant = user.getIsAssistant();
            member = user.getMember();
            levels = user.getLevels();
            nickname = user.getNickname();
            // Role precedence: a certified teacher wins over assistant, which wins over
            // membership; teachers get red nicknames, assistants green, members
            // c_vallue_integration and everyone else black.
            if (isTeacher == 1) {//认证老师
                iv_vip.setVisibility(View.GONE);
                iv_level.setVisibility(View.GONE);
                tv_assistant.setVisibility(View.GONE);
                tv_teacher.setVisibility(View.VISIBLE);
                tv_nickName.setTextColor(UiUtils.getColor(R.color.warning_text_red));
            } else if (isAssistant == 1) {//助教
                iv_vip.setVisibility(View.GONE);
                iv_level.setVisibility(View.GONE);
                tv_assistant.setVisibility(View.VISIBLE);
                tv_teacher.setVisibility(View.GONE);
                tv_nickName.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
            } else {
                // Member 2 and 1 pick different VIP icons; any other positive value still shows
                // iv_vip with whatever drawable it already held.
                if (member > 0) {
                    tv_nickName.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));
                    if (member == 2) {
                        iv_vip.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));
                    } else if (member == 1) {
                        iv_vip.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
                    }
                    iv_vip.setVisibility(View.VISIBLE);
                    iv_level.setVisibility(View.VISIBLE);
                } else {
                    tv_nickName.setTextColor(UiUtils.getColor(R.color.black));
                    iv_vip.setVisibility(View.GONE);
                    iv_level.setVisibility(View.VISIBLE);
                }
                tv_assistant.setVisibility(View.GONE);
                tv_teacher.setVisibility(View.GONE);
            }
            major_name = user.getMajor_name();
            college_name = user.getCollege_name();
            second_category = user.getSecond_category();
            if (!StringUtils2.isEmpty(nickname)) {
                tv_nickName.setText(StringUtils2.ellipsizeShort(nickname));
            }
        }
        // The description is hidden only when major, college and subject are all empty.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name)
                && TextUtils.isEmpty(second_category)) {
            tv_desc.setVisibility(View.GONE);
            tv_desc.setText("");
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            StringBuffer desc = new StringBuffer(20);
            // College takes precedence: college A with major B gives "报考A - B", college A alone
            // gives "报考A", and the subject is ignored whenever a college is present.
            if (!TextUtils.isEmpty(college_name)) {
                desc.append("报考");
                desc.append(college_name);

                if (!TextUtils.isEmpty(major_name)) {
                    desc.append(" - ");
                    desc.append(major_name);
                }
            } else if (!TextUtils.isEmpty(second_category)) {
                // Without a college, a subject S gives "学习科目:S".
                desc.append("学习科目:");
                desc.append(second_category);
            } else {
                // Reached when only the major is set: the view is hidden and the still-empty
                // buffer is assigned as its text below.
                tv_desc.setVisibility(View.GONE);
            }
            tv_desc.setText(desc);
        }
        if (!StringUtils2.isEmpty(levels)) {
            // levels is parsed as an integer and used directly as the gradeIcons index, e.g. "3"
            // selects icon_grade3.
            iv_level.setImageResource(gradeIcons[Integer.valueOf(levels)]);
        }
    }
}
