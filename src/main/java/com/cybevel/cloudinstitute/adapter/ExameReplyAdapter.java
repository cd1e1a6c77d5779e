/*
 * Binds a list of AskCommentData replies into ListView rows for an ExameVipReply screen. The
 * constructor casts the activity to that type, so any other activity type fails there. Each
 * getView call reads the like state from UserLinkModel for the pair (logged-in user id, comment
 * id), writes it back onto the comment, and wires the like, reply, avatar and name taps. A like
 * tap calls the registered AskCommentActionCallback and clears zanEnabled for the whole adapter.
 * zanEnabled stays false until refreshItemView runs, which re-enables it and raises the shown
 * count in place. Certified-teacher answers are hidden behind a buy-VIP layout unless the host
 * reports VIP, free access or a bought course.
 */
package com.cybevel.cloudinstitute.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.AskCommentData;
import com.cybevel.cloudinstitute.data.UserLinkBean;
import com.cybevel.cloudinstitute.interf.AskCommentActionCallback;
import com.cybevel.cloudinstitute.interf.AskCommentCallback;
import com.cybevel.cloudinstitute.model.UserLinkModel;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ExameReplyAdapter extends BaseAdapter {

    /**
     * This holds the caller's own list, not a copy, because the constructor assigns the reference
     * directly, so changes the caller makes show up on the next bind.
     */
    private List<AskCommentData> comments = new ArrayList<>();
    /**
     * The same object as activity, cast once. The VIP checks and buyVip() come from here.
     */
    private ExameVipReply replyActivity;
    private Activity activity;
    private String tag = "ExameReplyAdapter";
    /**
     * Shared by every row: after one like tap is sent, no row can send another until
     * refreshItemView sets this back to true.
     */
    private boolean zanEnabled = true;

    private AskCommentCallback itemClickListener;
    private AskCommentActionCallback zanListener;

    public ExameReplyAdapter(Activity activity, List<AskCommentData> comments) {
        this.activity = activity;
        replyActivity = (ExameVipReply) activity;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        // The count follows the shared list, so whoever changes the list must notify the adapter.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    public AskCommentData getComment(int position) {
        return comments.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the layout's root are
            // not applied against the ListView.
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.view_home_menu91, null);
            holder = new CommentViewHolder();
            // A fresh holder starts with zanned false, overriding the field default of true. A
            // recycled holder is reset to false below.
            holder.zanned = false;
            holder.header = (ImageView) convertView
                    .findViewById(R.id.iv_answer_header);// 头像
            holder.title = (TextView) convertView.findViewById(R.id.tv_answer_title);// 题目
            holder.name = (TextView) convertView.findViewById(R.id.tv_answer_name);// 用户昵称
            holder.time = (TextView) convertView.findViewById(R.id.tv_answer_time);// 时间
            holder.replyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_reply);// 回复
            // The reply area starts hidden here, and the status check further down sets its final
            // visibility on every bind.
            holder.replyLayout.setVisibility(View.GONE);
            holder.zanLayout = (RelativeLayout) convertView.findViewById(R.id.rl_dianzan);// 点赞
            holder.zanIcon = convertView.findViewById(R.id.iv_tiezi2);// 点赞图标
            holder.number = (TextView) convertView.findViewById(R.id.iv_answer_number2);// 点赞数量
            holder.mark = (TextView) convertView.findViewById(R.id.iv_marke);
            holder.buyVipButton = convertView.findViewById(R.id.tv_buy_vip);
            holder.outsiderLayout = convertView.findViewById(R.id.rl_outsider);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its old view state, so every view touched below is set on both
            // branches of each check.
            holder = (CommentViewHolder) convertView.getTag();
            holder.zanned = false;
        }
        final AskCommentData data = comments.get(position);
        if (data != null) {
            final CommentViewHolder finalHolder = holder;

            // Despite its name, userid holds the comment's getId(), so the like link is keyed by
            // (logged-in user id, comment id), not by the author.
            int userid = data.getId();
            int loginId = BaseApplication.getInstance().getUserId();
            // For an already-liked comment the listener is set to null, because a recycled row
            // could still carry the tap listener from an unliked comment.
            if (UserLinkModel.isContain(new UserLinkBean(loginId, userid))) {
                finalHolder.zanIcon.setImageResource(R.drawable.icon_fabulous2);
                data.setIs_zan(true);
                finalHolder.zanLayout.setOnClickListener(null);
            } else {
                finalHolder.zanIcon.setImageResource(R.drawable.icon_fabulous);
                data.setIs_zan(false);
                finalHolder.zanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until setZanListener has been called. A logged-out user
                        // gets a toast and the login screen instead of a like.
                        if (zanListener != null) {
                            if (BaseApplication.getInstance().isLogin()) {
                                // 点击点赞按钮只执行一次
                                if (!finalHolder.zanned && zanEnabled) {
                                    // The gate is cleared before the callback runs, so a second
                                    // tap on any row is ignored while the first like is in
                                    // progress.
                                    zanEnabled = false;
                                    zanListener.onAskCommentAction(data, position);
                                    finalHolder.zanLayout.setClipChildren(false);
                                } else {
                                    finalHolder.zanLayout.setClipChildren(true);
                                }
                            } else {
                                finalHolder.zanLayout.setClipChildren(true);
                                ToastUtil.show(activity, R.string.unlogin);
                                SignInNavigator.toLogin(activity);
                            }
                        }
                    }
                });
            }

            holder.name.setText(data.getUser_name());
            // A nonzero follow_id marks a reply to another user. For example, to_user_name "Li"
            // and content "ok" give "@Li ok", with spaceIndex 3: "@Li" (0..3) is gray and " ok"
            // (3..6) uses the main text color.
            if (data.getFollow_id() != 0) {
                String content = "@" + data.getTo_user_name() + " "
                        + data.getContent();
                int spaceIndex = content.indexOf(" ");
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan nameSpan = new ForegroundColorSpan(
                        UiUtils.getColor(R.color.exame_answer_text_light_gray));
                spannableString.setSpan(nameSpan, 0, spaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan contentSpan = new ForegroundColorSpan(
                        UiUtils.getColor(R.color.tab_main_text1));
                spannableString.setSpan(contentSpan, spaceIndex, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(spannableString);
            } else {
                holder.title.setText(data.getContent());
            }
            // This flag drives two things: whether the content is gated behind the buy-VIP layout,
            // and the red "认证教师" badge further down.
            int IntCertifiedTeacher = data.getIsCertifiedTeacher();
            if (IntCertifiedTeacher == 1) {
                // Passing any one of the three host checks is enough to show the teacher's answer.
                if (replyActivity.isVipMember() || replyActivity.hasFreeAccess() || replyActivity.hasBoughtCourse()) {
                    //显示内容
                    holder.title.setVisibility(View.VISIBLE);
                    //非VIP显示的布局隐藏
                    holder.outsiderLayout.setVisibility(View.GONE);
                } else {
                    //显示内容为空
                    holder.title.setVisibility(View.GONE);
                    //显示VIP专享布局
                    holder.outsiderLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.outsiderLayout.setVisibility(View.GONE);
            }

            String time = com.cybevel.cloudinstitute2.util.TimeUtils.formatTime(data.getCreate_time());
            holder.time.setText(time);
            // The avatar path from the comment is treated as relative and prefixed with BASE_URL.
            String url = ApiEndpoints.BASE_URL + data.getUser_img();
            ImageLoader.loadAvatar(activity, url, holder.header);

            // A count of zero or below shows the "点赞" label instead of a number.
            if (data.getTop_count() > 0) {
                holder.number.setText(String.valueOf(data.getTop_count()));
            } else {
                holder.number.setText("点赞");
            }
            // The listener is replaced on every bind so that it captures this row's data, not the
            // data of the row the view was recycled from.
            holder.replyLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        if (BaseApplication.getInstance().isLogin()) {
                            itemClickListener.onAskCommentSelected(data);
                        } else {
                            ToastUtil.show(activity, R.string.unlogin);
                            SignInNavigator.toLogin(activity);
                        }
                    }
                }
            });

            // Status 0 greys the text and hides both the reply and like controls. Any other status
            // shows them in normal color.
            if (data.getStatus() == 0) {
                holder.title.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
                holder.replyLayout.setVisibility(View.GONE);
                holder.zanLayout.setVisibility(View.GONE);
            } else {
                holder.title.setTextColor(UiUtils.getColor(R.color.tab_main_text1));
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.zanLayout.setVisibility(View.VISIBLE);
            }

            // Badge precedence is certified teacher, then assistant, then VIP level 1 or higher,
            // then none. Each branch sets name color, mark background and mark text, so a recycled
            // row never keeps the previous badge.
            if (IntCertifiedTeacher == 1) {
                holder.name.setTextColor(UiUtils.getColor(R.color.warning_text_red));
                holder.mark.setBackground(UiUtils
                        .getDrawable(R.drawable.ellplise_red));
                holder.mark.setTextColor(UiUtils.getColor(R.color.white));
                holder.mark.setText("认证教师");
            } else if (data.getIsAssistant() == 1) {
                holder.name.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
                holder.mark.setBackground(UiUtils
                        .getDrawable(R.drawable.ellplise_green));
                holder.mark.setTextColor(UiUtils.getColor(R.color.white));
                holder.mark.setText("助理教师");
                LogUtils.logDebug(tag, "助理教师");
            } else if (data.getIsVip() >= 1) {
                holder.name.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));
                holder.mark.setBackground(UiUtils
                        .getDrawable(R.drawable.icon_vip_answer));
                holder.mark.setText("");
            } else {
                holder.name.setTextColor(UiUtils.getColor(R.color.text_nomarl));
                holder.mark.setBackground(null);
                holder.mark.setText("");
            }
        }
        // Every row's buy button calls buyVip() on the host activity.
        BuyVipListener listener = new BuyVipListener();
        holder.buyVipButton.setOnClickListener(listener);

        // The avatar and the name both open UserHomeActivity with "uid" set to the author's
        // user_id, not the comment id.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,
                        UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                activity.startActivity(intent);
            }
        });
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity,
                        UserHomeActivity.class);
                intent.putExtra("uid", data.getUser_id());
                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Until this is set, reply taps do nothing.
     */
    public void setItemClickListener(AskCommentCallback listener) {
        itemClickListener = listener;
    }

    /**
     * Until this is set, like taps do nothing. The callback receives the comment and its position,
     * which refreshItemView expects back.
     */
    public void setZanListener(AskCommentActionCallback listener) {
        zanListener = listener;
    }

    class BuyVipListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            replyActivity.buyVip();
        }
    }

    static class CommentViewHolder {
        private ImageView header, zanIcon;
        private TextView title, name, time, number, mark;
        private RelativeLayout replyLayout, zanLayout;
        private boolean zanned = true;//保证只执行一次
        private Button buyVipButton;
        private RelativeLayout outsiderLayout;
    }

    /**
     * Updates a row in place after a like, without rebinding the whole list. Positions outside the
     * visible range are skipped, but zanEnabled is still set back to true.
     */
    public void refreshItemView(int position, ListView listView) {
        zanEnabled = true;
        int visiblePosition = listView.getFirstVisiblePosition();
        int lastvisibleposition = listView.getLastVisiblePosition();
        if (position >= visiblePosition && position <= lastvisibleposition) {
            LogUtils.logDebug(tag, "updateView --itemIndex - visiblePosition >= 0");
            // The child index is the offset from the first visible position plus one. For example,
            // position 5 with first visible 3 reads child 3.
            CommentViewHolder holder1 = (CommentViewHolder) listView.getChildAt(position + 1
                    - visiblePosition).getTag();
            AskCommentData data = comments.get(position);

            // Marks this holder as liked so further taps on it are ignored. getView resets it to
            // false the next time the row is bound.
            holder1.zanned = true;
            zanEnabled = true;
            // The shown count and the stored top_count both rise by one. For example, 4 becomes 5,
            // while 0 (or below) becomes 1.
            if (data.getTop_count() > 0) {
                holder1.number.setText(String.valueOf(data.getTop_count() + 1));
                comments.get(position).setTop_count(data.getTop_count() + 1);
            } else {
                holder1.number.setText("1");
                comments.get(position).setTop_count(1);
            }
            holder1.zanIcon.setImageResource(R.drawable.icon_fabulous2);
        }
    }

}
