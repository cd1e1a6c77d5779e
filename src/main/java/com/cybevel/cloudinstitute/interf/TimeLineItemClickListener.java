/*
 * Handles clicks inside one timeline item by switching on the clicked view's id: follow button,
 * avatar, like checkbox or content image. Each instance is bound at construction to one list item
 * and an owner flag. Follow and like need a logged-in user, send others to sign-in, and otherwise
 * delegate to TimelineActions. clickType picks which analytics event is recorded, and setFragment
 * or setActivity picks the host that shows the image preview.
 */
package com.cybevel.cloudinstitute.interf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.img_preview.ImagePreviewHelper;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.event.FollowButtonClickEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Function:时间线条目点击监听器
 */

public class TimeLineItemClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to TimelineActions on every follow and praise call.
     */
    private boolean isOwner;
    private TimeLineNewDataBean.DataBean.ListBean item;
    private int userId;

    private AppCompatActivity activity;
    private Fragment fragment;
    private ImageView avatarView;
    /**
     * Selects the analytics event: 1 and 2 apply to the follow, avatar and like branches, 3 and 4
     * only to like; 0 or any other value records nothing.
     */
    private int clickType;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * item must be non-null, because its user id is read here and cached in userId for the avatar
     * branch.
     */
    public TimeLineItemClickListener(boolean isOwner, TimeLineNewDataBean.DataBean.ListBean item) {
        this.isOwner = isOwner;
        this.item = item;
        userId = this.item.getUser_id();
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public void onClick(View view) {
        final Context context = view.getContext();
        final int id = view.getId();
        if (id == R.id.btn_follow) {//关注
            // A user who is not logged in gets a toast and the sign-in screen; no event is posted
            // and no follow request is sent.
            if (!BaseApplication.getInstance().isLoggedIn()) {
                ToastUtil.show(context, R.string.unlogin);
                SignInNavigator.startSignIn(context);
                return;
            }

            // Posted before the follow request, so subscribers hear of every logged-in follow
            // click, whether it follows or unfollows.
            EventBus.getDefault().post(new FollowButtonClickEvent());

            // The locally tracked follow state decides the direction: true sends unfollow and
            // false sends follow; the same flag picks the analytics event below.
            boolean isFollow = item.localIsFollow;
            if (isFollow) {
                TimelineActions.follow(context, isOwner, TimelineActions.FollowType.unfollow, item);
            } else {
                TimelineActions.follow(context, isOwner, TimelineActions.FollowType.follow, item);
            }

            if (clickType == 1) {
                if (isFollow) {
                    AnalyticsTracker.recordEvent("bkt_community_dynamic_unfollow_click");
                } else {
                    AnalyticsTracker.recordEvent("bkt_community_dynamic_followbutton_click");
                }
            } else if (clickType == 2) {
                if (isFollow) {
                    AnalyticsTracker.recordEvent("bkt_community_dynamic_details_unfollow_click");
                } else {
                    AnalyticsTracker.recordEvent("bkt_community_dynamic_details_followbutton_click");
                }
            }
        } else if (id == R.id.iv_avatar) {//头像

            if (clickType == 1) {
                AnalyticsTracker.recordEvent("bkt_community_dynamic_headportrait_click");
            } else if (clickType == 2) {
                AnalyticsTracker.recordEvent("bkt_community_dynamic_headportrait_click");
            }

            // Opens UserHomeActivity for the item's author, passing the cached userId as "uid"; no
            // login check is made here.
            Intent intent = new Intent(context, UserHomeActivity.class);
            intent.putExtra("uid", userId);
            context.startActivity(intent);
        } else if (id == R.id.cb_like) {//点赞
            // Like analytics are recorded before the login check, so they are logged even for
            // users who are sent to sign-in.
            if (clickType == 1) {
                AnalyticsTracker.recordEvent("bkt_community_dynamic_like_click");
            } else if (clickType == 2) {
                AnalyticsTracker.recordEvent("bkt_community_dynamic_details_like_click");
            } else if (clickType == 3) {
                AnalysisTracker.recordEvent("bkt_study_studytestingcentre_note_like_click");
            } else if (clickType == 4) {
                AnalysisTracker.recordEvent("bkt_study_studytestingcentre_note_like_click");
            }

            if (!BaseApplication.getInstance().isLoggedIn()) {
                ToastUtil.show(context, R.string.unlogin);
                SignInNavigator.startSignIn(context);
                // The tap has already toggled the box, so it is unchecked again to show no like
                // for a user who is not logged in.
                final CheckBox checkBox = (CheckBox) view;
                checkBox.setChecked(false);
                return;
            }
            final CheckBox checkBox = (CheckBox) view;
            // top_status 1 means already praised: the box is held checked while a cancel request
            // goes out; any other value is treated as not praised, and the box is held unchecked
            // while a praise request goes out.
            int top_status = item.getTop_status();
            if (top_status == 1) {
                checkBox.setChecked(true);
                TimelineActions.praise(context, isOwner, TimelineActions.PraiseType.cancelPraise, item);
            } else {
                checkBox.setChecked(false);
                TimelineActions.praise(context, isOwner, TimelineActions.PraiseType.praise, item);
            }
        } else if (id == R.id.iv_image_content) {//图片
            String img = item.getImg();
            if (TextUtils.isEmpty(img)) {
                img = item.getImg();
            }
            String imgUrl = null;
            // An empty or null path is passed on as is, an absolute http(s) URL is kept, and
            // anything else is prefixed with ApiEndpoints.baseUrl, e.g. "/a.jpg" becomes baseUrl +
            // "/a.jpg".
            if (TextUtils.isEmpty(img)) {
                imgUrl = img;
            } else if (img.startsWith("http")) {
                imgUrl = img;
            } else {
                imgUrl = ApiEndpoints.baseUrl + img;
            }

            // Builds a one-image preview list, which opens at index 0.
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imgUrl);
            ArrayList<UserViewInfo> infos = new ArrayList<UserViewInfo>();
            infos.addAll(ImagePreviewHelper.buildViewInfos(imgList));
            ArrayList<View> animatedViews = new ArrayList<View>();
            // avatarView is added as the animated view only when it is non-null.
            if (avatarView != null) {
                animatedViews.add(avatarView);
            }
            // The fragment host wins when both hosts are set; with neither set, no preview is
            // shown.
            if (fragment != null) {
                ImagePreviewHelper.show(fragment, infos, animatedViews, 0);
            } else if (activity != null) {
                ImagePreviewHelper.show(activity, infos, animatedViews, 0);
            }
        }
    }
}
