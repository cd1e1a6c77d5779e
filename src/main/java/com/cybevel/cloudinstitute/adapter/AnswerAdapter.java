/*
 * Binds answer cards. Each card shows the author name, avatar and relative time, an optional body
 * and picture, a reward tag, a preview of the best reply, a knowledge-point tag, a role badge and
 * a level icon. Each bind refreshes the context field from the row view and may cache the first
 * AppCompatActivity it sees. The image preview and the profile taps then use these. Most branches
 * set both visible and hidden states, because rows are recycled and a view would otherwise keep
 * the previous item's look. Share taps reach the host through ShareClickListener and
 * OnAnswerClickListener.
 */
package com.cybevel.cloudinstitute.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.AskContentData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute2.data.ImageSizeCalculator;
import com.cybevel.cloudinstitute2.util.ImageSizeUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class AnswerAdapter extends CommonRecyclerAdapter {

    /**
     * Overwritten on every bind from the row's view. The profile tap handlers read this field when
     * tapped, not when bound.
     */
    private Context context;

    /**
     * Cached from the first bind context that is an AppCompatActivity, then kept.
     */
    private AppCompatActivity activity;

    /**
     * Preferred over the activity when the image preview opens.
     */
    private Fragment fragment;

    private OnAnswerClickListener listener;
    /**
     * Gives the base adapter a null context, layout id 0 and no data.
     */
    protected AnswerAdapter() {
        super(null, 0, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAnswer(helper, (AskContentData) item);
    }
    protected void bindAnswer(BaseViewHolder helper, final AskContentData data) {
        super.convert(helper, data);
        context = helper.itemView.getContext();
        if (activity == null && context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        //头像
        ImageView iv_avatar = (ImageView) helper.getView(R.id.iv_avatar);
        //配图
        ImageView mAskImg = (ImageView) helper.getView(R.id.ask_img);
        //用户名
        TextView tv_user_name = (TextView) helper.getView(R.id.user_name);
        //用户认证标签
        TextView iv_marke = (TextView) helper.getView(R.id.iv_marke);
        TextView tv_result_tag = (TextView) helper.getView(R.id.tv_parse_txt1);
        TextView create_time = (TextView) helper.getView(R.id.create_time);
        TextView commentCount = (TextView) helper.getView(R.id.comment_count);
        TextView to_user_name = helper.getView(R.id.to_user_name);
        TextView reply_comment = (TextView) helper.getView(R.id.reply_comment);
        RelativeLayout v_result_tag = (RelativeLayout) helper.getView(R.id.v_result_tag1);
        LinearLayout ll_comment = (LinearLayout) helper.getView(R.id.comment_layout);
        LinearLayout reply_comment_layout = (LinearLayout) helper.getView(R.id.reply_comment_layout);
        TextView tv_content = (TextView) helper.getView(R.id.content);

        reply_comment_layout.setOnClickListener(new ShareClickListener(data));

        TextView tv_award = (TextView) helper.getView(R.id.tv_question_award);
        ImageView mLevel = (ImageView) helper.getView(R.id.iv_grade);
        //vip
        ImageView img_vip = (ImageView) helper.getView(R.id.img_vip);

        LinearLayout share_layout = (LinearLayout) helper.getView(R.id.share_layout);
        share_layout.setOnClickListener(new ShareClickListener(data));

        tv_user_name.setText(StringUtils2.ellipsizeShort(data.getUser_name()));
        create_time.setText(StringUtils2.toRelativeTime(data.getCreate_time()));
        if (!StringUtils2.isEmpty(data.getContent())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(data.getContent());
        } else {
            tv_content.setVisibility(View.GONE);
        }

        commentCount.setText(String.valueOf(data.getAsk_count()));

        //0是有悬赏的，0则显示悬赏
        int rewardStatus = data.getReward_status();
        // Status 0 shows the tag only when reward_gold is above zero: 50 shows 悬赏50, while 0 hides
        // it. Status 1 hides it. Any other status leaves the visibility from the previous bind.
        if (rewardStatus == 0) {
            tv_award.setVisibility(View.VISIBLE);
            if (data.getReward_gold() > 0) {
                tv_award.setText("悬赏" + data.getReward_gold());
            } else {
                tv_award.setVisibility(View.GONE);
            }
        } else if (rewardStatus == 1) {
            tv_award.setVisibility(View.GONE);
        }
        String userImg = data.getUser_img();
        if (!StringUtils2.isEmpty(userImg)) {
            // Paths that isLocalApiUrl accepts get BASE_URL in front; other values load as given.
            // An empty value skips loading, so the avatar view keeps what it showed before.
            if (StringUtils2.isLocalApiUrl(userImg)) {
                userImg = ApiEndpoints.BASE_URL + userImg;
            }
            ImageLoader.loadAvatar(context, userImg, iv_avatar, R.drawable.widget_dface);

        }

        if (StringUtils2.isEmpty(data.getImg())) {
            mAskImg.setVisibility(View.GONE);
        } else {
            mAskImg.setVisibility(View.VISIBLE);
            // The picture's layout params are cast to LinearLayout.LayoutParams, so its parent
            // must be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAskImg.getLayoutParams();
            // Sizes the view from the server's dimensions before loading, with height passed
            // before width.
            ImageSizeUtils.adjustImageSize(ImageSizeCalculator.calculate(data.getImg_height(),
                    data.getImg_width(), layoutParams, mAskImg));
            String img = data.getImg();
            if (StringUtils2.isLocalApiUrl(img)) {
                img = ApiEndpoints.BASE_URL + data.getImg();
            }
            ImageLoader.loadImage(context, img, mAskImg, R.drawable.img_bg);
            //图片预览
            mAskImg.setOnClickListener((v)->{
                    if (data != null) {
                        String imgUrl = data.getImg();
                        if (fragment != null) {
                            ImagePreviewHelper.showPreview(fragment, imgUrl, mAskImg);
                        } else if (activity != null) {
                            ImagePreviewHelper.showPreview(activity, imgUrl, mAskImg);
                        }
                    }
            });
        }

        if (data.getBestAskMsg() != null) {
            reply_comment_layout.setVisibility(View.VISIBLE);
            // A follow_id of 0 renders "name : content", and any other value adds the addressee as
            // "name : @to content". Names are grey and the content is black. Each part is
            // HTML-escaped first, so text such as <b> shows as written instead of becoming markup.
            // String.valueOf turns a null part into the text "null".
            if (data.getBestAskMsg().getFollow_id() == 0) {
                reply_comment.setText(Html.fromHtml("<font color=\"#c8c8c8\">" + TextUtils.htmlEncode(String.valueOf(data.getBestAskMsg
                        ().getUser_name())) + " : " + "</font>" + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data
                        .getBestAskMsg().getContent())) + "</font>"));
            } else {
                reply_comment.setText(Html.fromHtml("<font color=\"#c8c8c8\">" + TextUtils.htmlEncode(String.valueOf(data.getBestAskMsg
                        ().getUser_name())) + " : @" + TextUtils.htmlEncode(String.valueOf(data.getBestAskMsg().getTo_user_name())) + " "
                        + "</font>" + "<font color=\"#000000\">" + TextUtils.htmlEncode(String.valueOf(data.getBestAskMsg().getContent()))
                        + "</font>"));
            }
        } else {
            reply_comment_layout.setVisibility(View.GONE);
        }

        // Shows 来自考点: followed by the name only when the name is non-empty.
        if (!TextUtils.isEmpty(data.getTestitemsName())) {
            v_result_tag.setVisibility(View.VISIBLE);
            tv_result_tag.setTextColor(UiUtils.getColor(R.color.tab_main_text_gray));
            tv_result_tag.setText("来自考点:" + data.getTestitemsName());
        } else {
            v_result_tag.setVisibility(View.GONE);
        }

        // Badge priority runs certified teacher, then assistant, then VIP (isVip of 1 or more),
        // then plain. Each branch sets the name colour, badge background, badge text and VIP icon,
        // so no earlier row's badge carries over.
        if (data.getIsCertifiedTeacher() == 1) {
            tv_user_name.setTextColor(UiUtils.getColor(R.color.warning_text_red));
            iv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_red));
            iv_marke.setTextColor(UiUtils.getColor(R.color.white));
            iv_marke.setText("认证教师");
            img_vip.setVisibility(View.GONE);
        } else if (data.getIsAssistant() == 1) {
            tv_user_name.setTextColor(UiUtils.getColor(R.color.tab_main_text_green));
            iv_marke.setBackground(UiUtils.getDrawable(R.drawable.ellplise_green));
            iv_marke.setTextColor(UiUtils.getColor(R.color.white));
            iv_marke.setText("助理教师");
            img_vip.setVisibility(View.GONE);
        } else {
            if (data.getIsVip() >= 1) {//vip
                tv_user_name.setTextColor(UiUtils.getColor(R.color.c_vallue_integration));//自定义字体颜色
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip.setVisibility(View.VISIBLE);
            } else {
                tv_user_name.setTextColor(UiUtils.getColor(R.color.text_nomarl));
                iv_marke.setBackground(null);
                iv_marke.setText("");
                img_vip.setVisibility(View.GONE);
            }

        }

        // Levels below LEVEL_ICONS.length index the icon table; higher levels use the last icon.
        int level = data.getLevel();
        mLevel.setImageResource(GradeIcons.forLevel(level));

        // Teachers and assistants have the level icon hidden even though it was set just above.
        if (data.getIsAssistant() == 1 || data.getIsCertifiedTeacher() == 1) {
            mLevel.setVisibility(View.GONE);
        } else {
            mLevel.setVisibility(View.VISIBLE);
        }
        // Both the name and the avatar open the author's profile with user_id as the uid extra.
        tv_user_name.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("uid", data.getUser_id());
            context.startActivity(intent);
        });
        iv_avatar.setOnClickListener(v -> {
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("uid", data.getUser_id());
            context.startActivity(intent);

        });
    }

    /**
     * Implemented by the host to share an answer.
     */
    public interface OnAnswerClickListener {
        void onAnswerShare(AskContentData data);
    }

    /**
     * An inner class, so it reads the adapter's listener at tap time.
     */
    public class ShareClickListener implements View.OnClickListener {
        public AskContentData data;

        public ShareClickListener(AskContentData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the tapped view's id. comment_layout does nothing, and share_layout
            // forwards the bound answer when a listener is set. Other ids, including the reply
            // preview's, match no case.
            switch (v.getId()) {
                case R.id.comment_layout:

                    break;
                case R.id.share_layout:
                    if (listener != null) {
                        listener.onAnswerShare(data);
                    }
                    break;
            }
        }
    }
}
