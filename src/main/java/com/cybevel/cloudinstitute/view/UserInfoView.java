/*
 * Shows one user's header row, made of avatar, name, role badge, membership badge, level icon and
 * an exam-target line, and opens that user's home screen when parts of it are tapped. Each setData
 * overload copies one server bean's fields into an InfoBean and passes it to setData(InfoBean),
 * which stores it and redraws every child view. Taps read the stored bean for the uid, so a tap
 * before any setData opens nothing. setDynamicType and setCommentType choose which analytics
 * events a tap logs before navigating, and setUserHome turns navigation off.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.config.GradeIcons;
import com.cybevel.cloudinstitute.data.KBCommentDataBean;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analysis.AnalysisTracker;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 用户信息视图
 */

public class UserInfoView extends FrameLayout implements View.OnClickListener {
    /**
     * The constructor's context, used both to load the avatar image and to start the home screen
     * activity.
     */
    private Context mContext;
    //头像布局
    public ImageView avatarIView;
    //名字视图
    public TextView nameTView;
    //等级图标
    public ImageView gradeIView;
    //老师/助教标识视图
    public ImageView teacherTView;
    //类型名称视图
    public TextView typeNameTView;
    //关注按钮
    public TextView followTView;
    //专业信息视图
    public TextView majorTView;

    private ImageView imgVip;
    private ImageView roleIView;

    /**
     * The last bean given to setData(InfoBean); it is null until then, and jumpToUserHome returns
     * early while it is null.
     */
    private InfoBean mInfoBean;
    //判断是否为用户主页 防止点击事件跳转主页死循环
    private boolean isUserHome;
    /**
     * 动态类型：1 动态 2 动态详情页，3 解析页  4 做题
     */
    public int mDynamicType = 0;

    /**
     * 评论类型：1点评论  3讨论
     */
    public int mCommentType = -1;

    public UserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating into this view itself lets the lookups below find children of this FrameLayout;
     * followTView, majorTView and roleIView get no click listener here, so onClick never sees
     * them.
     */
    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.fragment_timeline_item_user_info, this);

        //初始化布局参数
        avatarIView = (ImageView) findViewById(R.id.iv_avatar);
        nameTView = (TextView) findViewById(R.id.tv_name);
        gradeIView = (ImageView) findViewById(R.id.iv_grade);
        teacherTView = (ImageView) findViewById(R.id.tv_vip);
        typeNameTView = (TextView) findViewById(R.id.tv_type_name);
        followTView = (TextView) findViewById(R.id.btn_follow);
        imgVip = (ImageView) findViewById(R.id.img_vip);
        majorTView = (TextView) findViewById(R.id.tv_major);
        roleIView = (ImageView) findViewById(R.id.iv_role);

        // All six listeners route to onClick, which tells them apart by view id.
        avatarIView.setOnClickListener(this);
        nameTView.setOnClickListener(this);
        gradeIView.setOnClickListener(this);
        teacherTView.setOnClickListener(this);
        typeNameTView.setOnClickListener(this);
        imgVip.setOnClickListener(this);
    }

    /**
     * 防止点击事件跳转主页死循环
     * @param isUserHome
     */
    public void setUserHome(boolean isUserHome) {
        this.isUserHome = isUserHome;
    }

    /**
     * Returns the follow button; this class neither sets its text nor listens to it, so its state
     * is left to the caller.
     */
    public TextView getFollowButton() {
        return followTView;
    }

    public TextView getTypeNameTView() {
        return typeNameTView;
    }

    //设置动态类型
    public void setDynamicType(int type) {
        mDynamicType = type;
    }

    public void setCommentType(int type) {
        mCommentType = type;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击头像跳转到用户中心
            case R.id.iv_avatar:
                //1 动态 2 动态详情页，3 解析页  4 做题
                if (mDynamicType == 1) {
                    AnalyticsTracker.trackEvent("bkt_community_dynamic_headportrait_click");
                } else if (mDynamicType == 2) {
                    AnalyticsTracker.trackEvent("bkt_community_dynamic_details_headportrait_click");
                }
                else if (mDynamicType == 3) {
                    AnalysisTracker.trackEvent("bkt_study_practisetestingcentre_analysis_note_userpic_click");
                }
                else if (mDynamicType == 4) {
                    AnalysisTracker.trackEvent("bkt_study_studytestingcentre_note_userpic_click");
                }

                //评论区
                if(mCommentType > 0){
                    if(mCommentType == 1){
                        AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_headportrait_click");
                    }else if(mCommentType == 3){
                        AnalyticsTracker.trackEvent("bkt_discuss_headportrait_click");
                    }
                }

            // The avatar case has no break and falls through to here, so an avatar tap also opens
            // the home screen; the badge, grade and type-name views open it without logging
            // anything.
            case R.id.img_vip:
            case R.id.iv_grade:
            case R.id.tv_vip:
            case R.id.tv_type_name:

                jumpToUserHome();
                break;
            //点击名字跳转到用户中心
            case R.id.tv_name:
                // Name taps log only for dynamic types 1 and 2; types 3 and 4 log nothing for the
                // name.
                if (mDynamicType == 1) {
                    AnalyticsTracker.trackEvent("bkt_community_dynamic_nickname_click");
                } else if (mDynamicType == 2) {
                    AnalyticsTracker.trackEvent("bkt_community_dynamic_details_nickname_click");
                }

                //评论区
                if(mCommentType > 0){
                    if(mCommentType == 1){
                        AnalyticsTracker.trackEvent("bkt_dynamicdetailsreview_nickname_click");
                    }else if(mCommentType == 3){
                        AnalyticsTracker.trackEvent("bkt_discuss_nickname_click");
                    }
                }

                jumpToUserHome();
                break;
        }
    }

    /**
     * 跳转用户资料类（用户主页）
     */
    private void jumpToUserHome() {
        // On the user home screen, opening it again would reopen the same page on every tap;
        // without a bean there is no uid to open.
        if (isUserHome || mInfoBean == null) {
            return;
        }
        Intent intent = new Intent(mContext, UserHomeActivity.class);
        // The uid goes under the key "uid"; for comment rows it may have come from f_id instead of
        // user_id.
        intent.putExtra("uid", mInfoBean.uid);
        mContext.startActivity(intent);
    }

    /**
     * 设置最新的时间轴的数据
     * @param listBean
     */
    public void setData(TimeLineNewDataBean.DataBean.ListBean listBean) {
        if (listBean == null)
            return;

        InfoBean info = new InfoBean();
        info.avatar = listBean.getAvatar();
        info.isAssistant = listBean.getIsAssistant();
        info.isCertifiedTeacher = listBean.getIsCertifiedTeacher();
        info.isVip = listBean.getMember();
        info.role = listBean.getRole();
        //会员标识
        info.member = listBean.getMember();
        // levels is parsed only when it is non-empty; otherwise level keeps its default 0, which
        // still selects entry 0 of GradeIcons.levelIcons.
        if (!StringUtils2.isEmpty(listBean.getLevels()))
            info.level = Integer.parseInt(listBean.getLevels());
        info.name = listBean.getNick_name();
        info.uid = listBean.getUser_id();
        info.major_name = listBean.getMajor_name();
        info.college_name = listBean.getCollege_name();
        info.second_category = listBean.getSecond_category();

        setData(info);
    }

    /**
     * 设置时间轴的数据
     * @param timelineBean
     */
    public void setData(TimelineDataBean.TimelineBean timelineBean) {
        if (timelineBean == null)
            return;

        InfoBean info = new InfoBean();
        info.avatar = timelineBean.getAvatar();
        info.isAssistant = timelineBean.getIsAssistant();
        info.isCertifiedTeacher = timelineBean.getIsCertifiedTeacher();
        info.isVip = timelineBean.getMember();
        // A missing or non-numeric levels string is swallowed here, leaving level at 0.
        try {
            info.level = Integer.parseInt(timelineBean.getLevels());
        } catch (Exception e) {
        }

        info.name = timelineBean.getNick_name();
        info.uid = timelineBean.getUser_id();

        info.major_name = timelineBean.getMajor_name();
        info.college_name = timelineBean.getCollege_name();
        info.second_category = timelineBean.getSecond_category();
        setData(info);
    }

    /**
     * 设置时间数据
     * @param ask
     */
    public void setData(TimelineDetailBean.AskBean ask) {
        if (ask == null)
            return;

        InfoBean info = new InfoBean();
        info.uid = ask.getUser_id();
        info.name = ask.getUser_name();
        info.isVip = ask.getMember();
        info.isAssistant = ask.getIsAssistant();
        info.isCertifiedTeacher = ask.getIsCertifiedTeacher();
        // A positive int level wins; otherwise the string levels is tried, and if that is empty
        // too, level stays 0.
        if (ask.getLevel() > 0) {
            info.level = ask.getLevel();
        } else {
            String levels = ask.getLevels();
            if (!StringUtils2.isEmpty(levels)) {
                info.level = Integer.valueOf(levels);
            }
        }
        info.avatar = ask.getUser_img();
        info.major_name = ask.getMajor_name();
        info.college_name = ask.getCollege_name();
        info.second_category = ask.getSecond_category();
        setData(info);
    }

    /**
     * 设置用户信息数据
     * @param info
     */
    public void setData(InfoBean info) {
        if (info == null)
            return;

        // The bean is stored before drawing so that taps use the newest uid.
        mInfoBean = info;

        String name = info.name;
        String avatar = info.avatar;
        int uid = info.uid;
        String major_name = info.major_name;
        String college_name = info.college_name;
        String second_category = info.second_category;
        int role = info.role;


        avatarIView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A non-empty name is shortened by StringUtils2.ellipsizeShort; an empty or null name
        // clears the text so that a reused view does not keep the previous name.
        if (!StringUtils2.isEmpty(name)) {
            name = StringUtils2.ellipsizeShort(name);
            nameTView.setText(name);
        } else {
            nameTView.setText("");
        }

        // Avatar paths that StringUtils2.isLocalApiUrl accepts get ApiEndpoints.baseUrl prepended
        // before loading, and the loader shows a placeholder face.
        if (StringUtils2.isLocalApiUrl(avatar)) {
            avatar = ApiEndpoints.baseUrl + avatar;
        }
        ImageLoader.loadWithDfacePlaceholder(mContext, avatar, avatarIView);

        // All three badges are hidden first and only the matching ones are shown below, so a
        // reused row never keeps the previous user's badges.
        imgVip.setVisibility(GONE);
        teacherTView.setVisibility(View.GONE);
        gradeIView.setVisibility(View.GONE);
        // For example, college "A" with major "B" gives "报考:A - B", and college "A" alone gives
        // "报考:A". No college but category "C" gives "学科:C". With only a major set, the line is
        // hidden and its text is empty, because the major is shown only after a college.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name) && TextUtils.isEmpty(second_category)) {
            majorTView.setVisibility(View.GONE);
            majorTView.setText("");

        } else {
            majorTView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(20);

            if (!TextUtils.isEmpty(college_name)) {
                sb.append("报考:").append(college_name);
                if (TextUtils.isEmpty(major_name)) {
                } else {
                    sb.append(" - ").append(major_name);
                }

            } else {
                if (!TextUtils.isEmpty(second_category)) {
                    sb.append("学科:").append(second_category);

                } else {
                    majorTView.setVisibility(View.GONE);
                }
            }

            String majorInfo = sb.toString();
            majorTView.setText(majorInfo);
        }



        // A certified teacher takes priority over an assistant, and both take priority over
        // membership: a teacher who is also a member shows the teacher icon and no membership
        // badge.
        if (mInfoBean.isCertifiedTeacher == 1) {
            nameTView.setTextColor(UiUtils.getColor(R.color.c_topic_blue));

            teacherTView.setVisibility(View.VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_teacher);

        } else if (mInfoBean.isAssistant == 1) {
            nameTView.setTextColor(UiUtils.getColor(R.color.c_topic_blue));

            teacherTView.setVisibility(View.VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_assistant);

        }else {

            // isVip 2 shows the super badge and 1 shows the regular member badge; any other value
            // keeps the badge hidden.
            if (mInfoBean.isVip == 2) {         //超级会员标识
                imgVip.setVisibility(View.VISIBLE);
                imgVip.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));

            }else if(mInfoBean.isVip == 1){     //普通会员标识（研星会员）
                imgVip.setVisibility(View.VISIBLE);
                imgVip.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
            }else {
                imgVip.setVisibility(GONE);
            }

            nameTView.setTextColor(UiUtils.getColor(R.color.c_topic_blue));
        }

        // level indexes GradeIcons.levelIcons directly; a level at or past the array length leaves
        // the grade icon hidden, as set above.
        int level = mInfoBean.level;
        if (level < GradeIcons.levelIcons.length) {
            gradeIView.setImageResource(GradeIcons.levelIcons[level]);
            gradeIView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置评论区
     * @param list
     */
    public void setData(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean list) {
        if (list == null)
            return;

        InfoBean infoBean = new InfoBean();
        infoBean.isCertifiedTeacher = list.getIsCertifiedTeacher();
        infoBean.isAssistant = list.getIsAssistant();
        infoBean.isVip = list.getMember();

        infoBean.name = list.getUser_name();
        infoBean.avatar = list.getUser_img();

        // When user_img is empty, the avatar falls back to f_avatar.
        if (StringUtils2.isEmpty(infoBean.avatar)) {
            infoBean.avatar = list.getF_avatar();
        }

        infoBean.uid = list.getUser_id();

        // A uid of zero or less is replaced by f_id, so that taps still have a user to open.
        if (infoBean.uid <= 0) {
            infoBean.uid = list.getF_id();
        }

        infoBean.college_name = list.getCollege_name();
        infoBean.major_name = list.getMajor_name();
        infoBean.second_category = list.getSecond_category();

        // A non-empty levels string takes priority over the int level; here the string is checked
        // first, which is the opposite order from the AskBean overload.
        String levels = list.getLevels();
        if (!StringUtils2.isEmpty(levels)) {
            infoBean.level = Integer.parseInt(levels);

        } else {
            infoBean.level = list.getLevel();
        }

        setData(infoBean);
    }

    /**
     * 设置评论列表
     * @param commentDataBean
     */
    public void setData(KBCommentDataBean  commentDataBean) {
        if (commentDataBean == null)
            return;

        InfoBean infoBean = new InfoBean();
        infoBean.isCertifiedTeacher = commentDataBean.getIsCertifiedTeacher();
        infoBean.isAssistant = commentDataBean.getIsAssistant();
        infoBean.isVip = commentDataBean.getMember();
        infoBean.name = commentDataBean.getUserNickname();
        infoBean.avatar = commentDataBean.getUserImg();

        infoBean.uid = commentDataBean.getUserId();

        infoBean.college_name = commentDataBean.getUserCollege();
        infoBean.major_name = commentDataBean.getMajorName();
        infoBean.second_category = commentDataBean.getSecondCategory();

        String levels = commentDataBean.getUserLevel();
        // Only non-empty numeric strings are parsed; anything else sets level to 0 explicitly.
        if (!StringUtils2.isEmpty(levels) && StringUtils2.isNumeric(levels)) {
            infoBean.level = Integer.parseInt(levels);

        } else {
            infoBean.level = 0;
        }

        setData(infoBean);
    }

    /**
     * A plain holder that the overloads fill and setData(InfoBean) draws. isAssistant and
     * isCertifiedTeacher count as set only when equal to 1, and isVip uses 1 and 2 for the two
     * membership badges.
     */
    public static class InfoBean {
        public String avatar;
        public int isAssistant;
        public int isCertifiedTeacher;
        public int isVip;
        /**
         * Private, yet UserInfoView writes it directly, because a nested class's private members
         * are visible to its enclosing class.
         */
        private int role;
        public String name;
        public int uid;
        public int level;

        public String major_name;
        public String college_name;
        public String second_category;
        /**
         * 会员标识
         */
        private int member;
    }
}
