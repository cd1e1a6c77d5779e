/*
 * Binds each comment row: author name, badge, avatar, time, like count and content, then attaches
 * an up-vote view and click handlers. Tapping the row reports the comment to the hosting context
 * through CommentSelectCallback, while tapping the name or avatar opens that user's home screen.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonListAdapter;
import com.cybevel.cloudinstitute.base.adapter.ViewHolder;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CommentData;
import com.cybevel.cloudinstitute.data.UpVoteLinkData;
import com.cybevel.cloudinstitute.interf.CommentSelectCallback;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.view.UpVoteView;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.List;

public class CommentAdapter extends CommonListAdapter<CommentData> {
    private CommentSelectCallback listener;
    public CommentAdapter(Context context, List<CommentData> datas, int layoutId) {
        super(context, datas, layoutId);
        // The Context passed in must implement CommentSelectCallback; otherwise this cast throws
        // ClassCastException when the adapter is built.
        listener = (CommentSelectCallback) context;
    }

    @Override
    public void convert(ViewHolder holder, final CommentData data) {
        bindUserInfo(holder, data);

        bindUpVote(holder, data);

        bindCommentClick(holder, data);
    }

    private void bindUpVote(ViewHolder holder, CommentData data) {
        UpVoteView upVote = holder.getView(R.id.upvoteView_discuss);
        // Each bind gives the up-vote view a new UpVoteLinkData that wraps this row's comment.
        upVote.setUpVoteViewLink(new UpVoteLinkData(false, 0, data));
    }

    private void bindCommentClick(ViewHolder holder, final CommentData data) {
        LinearLayout layout = holder.getView(R.id.comment_layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentSelected(data);
            }
        });
    }

    private void bindUserInfo(ViewHolder holder, final CommentData data) {
        TextView tvUserName = holder.getView(R.id.user_name);
        TextView tvContent = holder.getView(R.id.content);
        TextView tvMarkName = holder.getView(R.id.iv_marke);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvFavorite = holder.getView(R.id.zan_count);
        ImageView imgAvatar = holder.getView(R.id.iv_avatar);
        tvUserName.setText(data.getUser_name());

        // A positive to_user_id marks a reply: the target name is shown as a gray @mention ahead
        // of the content, which is shown in black. Both parts are HTML-encoded before
        // Html.fromHtml, so markup in user text is displayed as text. String.valueOf turns a null
        // name or content into the text "null".
        if (data.getTo_user_id() > 0) {
            tvContent.setText(Html.fromHtml("<font color=\"#c8c8c8\">" +" @"
                    + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) +"  "+ "</font>" + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        } else {
            tvContent.setText(data.getContent());
        }

        tvTime.setText(StringUtils2.toRelativeTimeShort(data.getCreate_time()));
        tvFavorite.setText(String.valueOf(data.getTop_count()));
        //根据用户权限显示“认证教师”及“助理教师”标识
        if (data.getIsCertifiedTeacher() == 1) {
            // Badges are checked in order: certified teacher, then assistant, then VIP (any value
            // of 1 or more), so a user who is both teacher and VIP shows only the teacher badge.
            // Every branch sets the name color and the badge background and text, so a row bound
            // again keeps nothing from its previous comment.
            tvUserName.setTextColor(UiUtils.getColor(R.color.warning_text_red));
            tvMarkName.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
            tvMarkName.setTextColor(UiUtils.getColor(R.color.white));
            tvMarkName.setText("认证教师");
        } else if (data.getIsAssistant() == 1) {
            tvUserName.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
            tvMarkName.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
            tvMarkName.setTextColor(UiUtils.getColor(R.color.white));
            tvMarkName.setText("助理教师");
        } else if (data.getIsVip() >= 1) {
            tvUserName.setTextColor(UiUtils.getColor(R.color.tab_main_text_orange));
            tvMarkName.setBackground(UiUtils.getDrawable(R.drawable.icon_vip_answer));
            tvMarkName.setText("");
        } else {
            tvUserName.setTextColor(UiUtils.getColor(R.color.text_nomarl));
            tvMarkName.setBackground(null);
            tvMarkName.setText("");
        }

        // The name and the avatar both open UserHomeActivity with the comment author's id under
        // "uid".
        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                context.startActivity(intent);
            }
        });

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                context.startActivity(intent);
            }
        });
        //加载用户头像
        loadAvatar(data, holder);
    }
    private void loadAvatar(CommentData data, ViewHolder viewHolder) {
        ImageView ivAvatar = (ImageView) viewHolder.getView(R.id.iv_avatar);
        // A non-null user_img is treated as a path appended to ApiEndpoints.D_IMG_HOST and loaded
        // with a placeholder; null falls back to a bundled default avatar.
        if (data.getUser_img() != null) {
            ImageLoader.loadWithDfacePlaceholder(context, ApiEndpoints.D_IMG_HOST + data.getUser_img(), ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.answer_img_user_answer_user);
        }
    }
}
