/*
 * Binds comments on the VIP question detail screen: the author's name, badge and avatar, the time,
 * reply-aware content, an up-vote control and a buy-VIP button. The constructor casts its context
 * to QuestionDetailVipActivity, so the adapter must be created with that activity. Each bind asks
 * the activity whether the viewer is VIP, super VIP or has purchased, and hides a certified
 * teacher's content otherwise. The buy-VIP button does not act on its own; it posts an event on
 * the default EventBus for a subscriber to handle. clearData and addData change the list and
 * redraw it.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.event.QuestionDetailBuyBipEvent;
import com.cybevel.cloudinstitute.ui.activity.QuestionDetailVipActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Functions：VIP问题详情页显示评论的adapter
 */

public class QuestionVipAdapter extends CommonListAdapter<AskCommentData> {

    /**
     * Held so each bind can check the viewer's access; it is set from the constructor's context by
     * a cast, which throws ClassCastException for any other kind of context.
     */
    private QuestionDetailVipActivity activity;

    public QuestionVipAdapter(Context context, List<AskCommentData> data, int layoutId) {
        super(context, data, layoutId);
        // Fills the inherited layoutInflater from the same context.
        this.layoutInflater = LayoutInflater.from(context);
        activity = (QuestionDetailVipActivity) context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final AskCommentData data) {
        // User info is bound before the up-vote control; the two work on separate views.
        bindUserInfo(viewHolder, data);
        bindUpVote(viewHolder, data);
        TextView tvBuyVip = (TextView) viewHolder.getView(R.id.tv_buy_vip);
        //点击发送购买VIP事件
        tvBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is built with 1 and posted on the default bus; only a subscriber
                // registered for this event type reacts to it.
                QuestionDetailBuyBipEvent event = new QuestionDetailBuyBipEvent(1);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Empties the adapter's list and redraws the rows at once.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing comments and redraws; the argument must be non-null, since addAll
     * is called with it.
     */
    public void addData(List<AskCommentData> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置点赞按钮
     *
     * @param viewHolder viewholder
     * @param data       数据
     */
    private void bindUpVote(ViewHolder viewHolder, AskCommentData data) {
        // Passes 0 as the question id, together with false and the comment, so no question id is
        // attached here.
        UpVoteLinkData upVoteLinkData = new UpVoteLinkData(false, 0, data);
        UpVoteView upVoteView = (UpVoteView) viewHolder.getView(R.id.upvoteView);
        upVoteView.setUpVoteViewLink(upVoteLinkData);
    }

    /**
     * 显示用户信息
     *
     * @param viewHolder viewholder
     * @param data       数据
     */
    private void bindUserInfo(ViewHolder viewHolder, final AskCommentData data) {
        ImageView avatar = (ImageView) viewHolder.getView(R.id.iv_avatar);
        final TextView userNameView = (TextView) viewHolder.getView(R.id.user_name);
        final TextView content = (TextView) viewHolder.getView(R.id.content);
        final TextView isMark = (TextView) viewHolder.getView(R.id.iv_marke);
        TextView createTime = (TextView) viewHolder.getView(R.id.tv_time);
        TextView detail = (TextView) viewHolder.getView(R.id.tv_answer_detail_ask);
        RelativeLayout rlOutsider = (RelativeLayout) viewHolder.getView(R.id.rl_outsider);
        TextView reward = (TextView) viewHolder.getView(R.id.tv_accept_answer);
        ImageView imgVip = (ImageView) viewHolder.getView(R.id.img_vip);

        //在这屏蔽多个无用按钮
        detail.setVisibility(View.GONE);
        reward.setVisibility(View.GONE);

        userNameView.setText(data.getUser_name());
        //回复其他人的评论前显示“@用户名”
        if (data.getTo_user_id() != 0) {
            // htmlEncode escapes the user's text so markup in it shows literally, and
            // String.valueOf keeps a null value from reaching htmlEncode.
            content.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) + "  </font>"
                    + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        } else {
            content.setText(Html.fromHtml("<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        }

        //认证教师的内容在无权限时隐藏，给提示
        if (data.getIsCertifiedTeacher() == 1) {
            // Any one of the three access flags shows the content and hides the rl_outsider
            // notice; with none, the notice replaces the content. The flags are read at bind time,
            // so the list must be redrawn after the viewer gains access for the content to appear.
            if (activity.isVip() || activity.isSuperVip() || activity.isPurchased()) {
                content.setVisibility(View.VISIBLE);
                rlOutsider.setVisibility(View.GONE);

            } else {
                content.setVisibility(View.GONE);
                rlOutsider.setVisibility(View.VISIBLE);
            }
        } else {
            // Comments not written by certified teachers always show their content, and the notice
            // is hidden so a recycled row does not keep it.
            content.setVisibility(View.VISIBLE);
            rlOutsider.setVisibility(View.GONE);
        }

        createTime.setText(StringUtils2.toRelativeTime(data.getCreate_time()));
        // Status 0 draws the content grey; any other value uses the other color.
        if (data.getStatus() == 0) {
            content.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
        } else {
            content.setTextColor(UiUtils.getColor(R.color.linchartset));
        }

        // Badge precedence is certified teacher, then assistant, then a VIP level of 1 or more,
        // then plain. Each branch resets the name color, badge and VIP icon, so a recycled row
        // shows the right author.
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

        // The name and the avatar both open the author's home page, with the author's uid passed
        // as the "uid" extra.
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

        // The avatar path is appended to the image URL prefix before loading.
        ImageLoader.loadWithDfacePlaceholder(context, ApiEndpoints.IMAGE_URL_PREFIX + data.getUser_img(), avatar);
    }
}
