/*
 * Shows the author header of a learning-group post: avatar, nickname, a teacher or college label,
 * and the post's creation time. The constructors all lead to the three-argument one, which
 * inflates the layout once and binds the child views, so the same instance can take repeated
 * setData calls. setData copies fields from a DynamicData into those views and keeps the object.
 * Tapping the avatar or the name then opens UserHomeActivity with that post's user id, unless
 * setUserHome(true) was called or no data has been set yet.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.learngroup.DynamicData;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LearningGroupUserInfoView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Stored by setDynamicType; starts at 0.
     */
    public int mDynamicType = 0;
    /**
     * Stored by setCommentType; starts at -1.
     */
    public int mCommentType = -1;
    /**
     * Last non-null post passed to setData; it stays null until then, and jumpToUserHome returns
     * early in that case.
     */
    private DynamicData dynamicData;
    /**
     * When true, jumpToUserHome returns without starting any activity.
     */
    private boolean isUserHome;
    private ImageView avatar;
    private TextView tv_name;
    private TextView tv_teacher;
    private TextView tvCreateTime;

    public LearningGroupUserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public LearningGroupUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LearningGroupUserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Attaches the layout as children of this FrameLayout, so the findViewById calls below
        // search that inflated tree.
        inflate(context, R.layout.fragment_learninggroup_item_user_info, this);
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_teacher = (TextView) findViewById(R.id.tv_teacher);
        tvCreateTime = (TextView) findViewById(R.id.tvCreateTime);

        // Only the avatar and the name register this view as their click listener; both lead to
        // jumpToUserHome.
        avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
    }

    public void setUserHome(boolean isUserHome) {
        this.isUserHome = isUserHome;
    }

    public void setDynamicType(int type) {
        mDynamicType = type;
    }

    public void setCommentType(int mCommentType) {
        this.mCommentType = mCommentType;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_name:
            case R.id.tv_type_name:
                jumpToUserHome();
                break;
            default:
                break;
        }
    }

    /**
     * 点击跳转到用户详情页面
     */
    private void jumpToUserHome() {
        // Both guards are needed: the flag blocks navigation on purpose, and the null check covers
        // a click that comes before any setData call.
        if (isUserHome || dynamicData == null) {
            return;
        }
        Intent intent = new Intent(mContext, UserHomeActivity.class);
        // UserHomeActivity receives the post's user id under the extra key "uid".
        intent.putExtra("uid", dynamicData.getUserId());
        mContext.startActivity(intent);
    }

    /**
     * Null input keeps the previous post and view contents. An empty head image also keeps what
     * was shown before; an empty nickname clears the name.
     */
    public void setData(DynamicData dynamicData) {
        if (dynamicData == null) {
            return;
        }
        this.dynamicData = dynamicData;
        // For a teacher only the visibility changes; the label keeps whatever text the layout or
        // an earlier setData call gave it.
        if (dynamicData.getIsTeacher() == 1) {
            tv_teacher.setVisibility(View.VISIBLE);
        } else if (!StringUtils2.isEmpty(dynamicData.getCollegeName())) {
            tv_teacher.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(dynamicData.getMajorName())) {
                tv_teacher.setText(dynamicData.getCollegeName() + dynamicData.getMajorName());
            } else {
                tv_teacher.setText(dynamicData.getCollegeName());
            }
        } else {
            // Hides the label when the user is neither a teacher nor linked to a college, so a
            // recycled view does not show an old label.
            tv_teacher.setVisibility(View.GONE);
        }
        // 设置头像
        if (!StringUtils2.isEmpty(dynamicData.getHeadImage())) {
            ImageLoader.loadWithDfacePlaceholder(mContext, dynamicData.getHeadImage(), avatar);

        }
        if (!StringUtils2.isEmpty(dynamicData.getNickName())) {
            tv_name.setText(dynamicData.getNickName());
        } else {
            tv_name.setText("");
        }

        // 获取当前时间
        long current = System.currentTimeMillis();
        // Same-day and same-year checks compare formatted strings, so the buckets follow calendar
        // days and years in the device's default time zone, not 24-hour spans.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy");
        Date curDate = new Date(current);
        // getCreateTime is taken as epoch milliseconds.
        Date tradeDate = new Date(dynamicData.getCreateTime());

        String date ;

        // 根据不同条件进行相应的显示
        if (formatter.format(curDate).equals(formatter.format(tradeDate))) {
            // 发布时刻是同一天
            date = new SimpleDateFormat("HH:mm").format(tradeDate);

        } else if (formatter_year.format(curDate).equals(formatter_year.format(tradeDate))) {
            // 发布时刻是同一年
            date = new SimpleDateFormat("MM-dd HH:mm").format(tradeDate);
        } else {
            // 发布时刻不在同一年
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(tradeDate);
        }
        // A post from earlier today shows only "HH:mm", a post from an earlier day this year shows
        // "MM-dd HH:mm", and anything from a previous year shows the full year.
        tvCreateTime.setText(date);
    }
}
