/*
 * Binds each comment row of a list: the poster's name, text, time, like count, role badge and
 * avatar, plus an upvote view and click handling. convert hands each item to bindComment, which
 * runs the base adapter's own binding first and then fills user details, the upvote view and the
 * row click. Row taps go to an optional CommentSelectCallback, while taps on the name or avatar
 * open the poster's home screen with their user id.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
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

public class CommentRecyclerAdapter extends CommonRecyclerAdapter<CommentData> {

    /**
     * Optional; while it is null, row taps do nothing, so it can be set after the adapter is
     * attached.
     */
    private CommentSelectCallback commentClickListener;

    public void setCommentClickListener(CommentSelectCallback commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public CommentRecyclerAdapter(Context context, int layoutResId, @Nullable List<CommentData> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentData item) {
        bindComment(helper,item);
    }

    protected void bindComment(BaseViewHolder helper, final CommentData data) {
        // Runs the shared CommonRecyclerAdapter binding first, so any values set in the steps
        // below override it.
        super.convert(helper, data);

        //绑定用户信息
        bindUserInfo(helper, data);
        //绑定赞赏
        bindUpVote(helper,data);

        bindClickListener(helper,data);
    }

    private void bindUpVote(BaseViewHolder helper,CommentData item) {

        //绑定赞赏
        UpVoteView upVoteView = helper.getView(R.id.upvoteView_discuss);
        // Each bind gives the upvote view a new link object that wraps this comment, so a recycled
        // row does not keep the previous comment's link.
        upVoteView.setUpVoteViewLink(new UpVoteLinkData(false, 0, item));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListener(BaseViewHolder helper,final CommentData data) {
        LinearLayout commentLayout = helper.getView(R.id.comment_layout);
        // The listener captures this row's data, and rebinding a recycled row replaces it, so a
        // tap reports the comment that is on screen.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null) {
                    commentClickListener.onCommentSelected(data);
                }
            }
        });
    }

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(BaseViewHolder helper, final CommentData data) {
        TextView tvUname = helper.getView(R.id.user_name);
        TextView tvContent = helper.getView(R.id.content);
        TextView iv_mark = helper.getView(R.id.iv_marke);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView zan_count = helper.getView(R.id.zan_count);
        ImageView roundIv = helper.getView(R.id.iv_avatar);

        tvUname.setText(data.getUser_name());
        // A positive target user id marks a reply: the text becomes "@name" followed by the
        // content, each in its own font color. Both parts are HTML-escaped before Html.fromHtml,
        // so tags typed by users show as literal text. String.valueOf turns a null name or content
        // into the word "null".
        if (data.getTo_user_id() > 0) {
            tvContent.setText(Html.fromHtml("<font color=\"#c8c8c8\"> @" + TextUtils.htmlEncode(String.valueOf(data.getTo_user_name())) + "  </font><font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getContent())) + "</font>"));
        } else {
            tvContent.setText(data.getContent());
        }

        tv_time.setText(com.cybevel.cloudinstitute2.util.TimeUtils.formatTime(data.getCreate_time()));
        zan_count.setText(String.valueOf(data.getTop_count()));


        //标记
        if(data.getIsCertifiedTeacher() == 1){
            //认证老师
            tvUname.setTextColor(UiUtils.getColor(R.color.warning_text_red));
            iv_mark.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
            iv_mark.setTextColor(UiUtils.getColor(R.color.white));
            iv_mark.setText("认证教师");
        }else{
            if(data.getIsAssistant() == 1){
                //助理教师
                tvUname.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
                iv_mark.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
                iv_mark.setTextColor(UiUtils.getColor(R.color.white));
                iv_mark.setText("助理教师");
            }else if(data.getIsVip() >= 1){
                //vip用户
                tvUname.setTextColor(UiUtils.getColor(R.color.tab_main_text_orange));
                iv_mark.setBackground(UiUtils.getDrawable(R.drawable.icon_vip_answer));
                iv_mark.setText("");
            }else{
                //普通用户
                tvUname.setTextColor(UiUtils.getColor(R.color.text_nomarl));
                iv_mark.setBackground(null);
                iv_mark.setText("");
            }
        }


        // The name and the avatar both open the poster's home screen and pass the user id under
        // the "uid" extra.
        tvUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        roundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                mContext.startActivity(intent);
            }
        });
        loadAvatar(data,helper);
    }

    private void loadAvatar(CommentData data,BaseViewHolder helper) {
        ImageView roundIv = helper.getView(R.id.iv_avatar);
        // A null image path falls back to the bundled default avatar. Any other path is treated as
        // relative and prefixed with the API base URL.
        if (data.getUser_img() != null) {
            ImageLoader.loadAvatar(mContext, ApiEndpoints.BASE_URL + data.getUser_img(), roundIv);
        } else {
            roundIv.setImageResource(R.drawable.answer_img_user_answer_user);
        }
    }
}
