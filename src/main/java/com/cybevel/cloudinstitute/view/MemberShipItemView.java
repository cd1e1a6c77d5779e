/*
 * Renders one membership-center task row from a MyMemberShipItemData: the task name, a sign-in day
 * tip, reward badges for experience, gold and points, a two-colour "完成current/total" progress
 * text, and one action button. setMemberShipItemData runs its helpers in a fixed order.
 * initBaseData must come first because the later helpers read mMissionType, and
 * setGoldAndIntegralCounts reads the badge visibilities that setGoldAndIntegralVisibility sets.
 * The item's isGet is copied into TYPE, which decides what a button click does: 0 opens the task's
 * target screen, and 1 asks MemberShipModel to sign in or claim gold. The model's callbacks then
 * switch the button to its claimed state. Mission types 8 and 9 bypass the TYPE switch and use
 * their own button rules.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.databinding.ViewMyMembershipItemBinding;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;

import de.greenrobot.event.EventBus;

public class MemberShipItemView extends RelativeLayout implements View.OnClickListener, MemberShipModel.GetGoldListener, MemberShipModel.SignInListener {
    /**
     * Compared with the item's isRandom; when they match, the gold badge shows "+?" instead of an
     * amount.
     */
    private static final String IS_RANDOM = "1";//是否是随机金币
    private ViewMyMembershipItemBinding mBinding;
    private Context mContext;

    /**
     * Copy of the last isGet value 0, 1 or 2 seen in setGoNowOrSignGetVisible; other values leave
     * it unchanged, and it starts at 0. onClick acts only on 0 and 1.
     */
    private int TYPE;

    private MemberShipModel mMemberShipItemModel;//当前模块用到的model


    /**
     * Mission type 1 is the sign-in task: it gets the day tip, the "签到领取" label, and a signIn call
     * instead of getGold.
     */
    private int mMissionType;
    /**
     * Target screen chosen by getGoToActivity. It keeps its previous value when the mission type
     * matches no branch, and while it is null goToActivity starts nothing.
     */
    private Class mAppCompatActivity;
    //我的会员积分的事件类型
    private MyMemberShipBaseEvent mMyMemberShipBaseEvent;
    private static final int MISSION_TYPE_EVERYDAY = 2;//每日学习任务
    private static final int MISSION_TYPE_EXAM_EXPERIENCE = 3;//经典考题练习
    private static final int MISSION_TYPE_REAL_EXPERIENCE = 4;//真题体验
    private static final int MISSION_TYPE_UPLOAD_HEADER = 8;//上传头像
    private static final int MISSION_TYPE_NICK_NAME = 9;//修改昵称
    private static final int MISSION_TYPE_DYNAMIC = 10;//发布新动态
    private static final int MISSION_TYPE_KNOWLEDGE = 11;//知识任务

    public MemberShipItemView(Context context) {
        this(context, null);
    }

    public MemberShipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberShipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so the model, the binding and the click listener exist
        // before any data is set.
        initMemberShipItem(context);
    }

    /**
     * 初始化会员中心项
     *
     * @param context
     */
    private void initMemberShipItem(Context context) {
        mContext = context;
        // The order matters: initListener uses mBinding, which only exists after
        // initMemberShipItemView.
        initModel();
        initMemberShipItemView();
        initListener();
    }

    /**
     * 初始化当前模块的model层
     */
    private void initModel() {
        mMemberShipItemModel = new MemberShipModel(mContext);
    }

    /**
     * 初始化会员中心项
     */
    private void initMemberShipItemView() {
        // With attachToRoot true, the bound layout becomes a child of this RelativeLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_mymembershipitem, this, true);
    }

    private void initListener() {
        mBinding.itemTvGoNow.setOnClickListener(this);
    }

    /**
     * 设置会员中心项数据
     *
     * @param memberShipItemData
     */
    public void setMemberShipItemData(MyMemberShipItemData memberShipItemData) {
        // A null item leaves the row exactly as it was.
        if (memberShipItemData != null) {
            initBaseData(memberShipItemData);
            setNameAndDescription(memberShipItemData);
            setGoldAndIntegralVisibility(memberShipItemData);
            setGoldAndIntegralCounts(memberShipItemData);
            setGoNowOrSignGetVisible(memberShipItemData);
            setGoNow2OrSingGet2Visible(memberShipItemData);
            // Runs after setGoldAndIntegralCounts, so when experience replaces gold it overwrites
            // the gold text that was just set.
            changeGoldImgToExperienceImg(memberShipItemData);
            // Also reassigns mMissionType (the same value initBaseData stored) and picks the class
            // that goToActivity will launch.
            getGoToActivity(memberShipItemData.getMissionType());
        }
    }

    /**
     * 将任务列表中是否显示经验值 ，true 则将金币图标换成经验图标，数值也换成经验值
     *
     * @param memberShipItemData
     */
    private void changeGoldImgToExperienceImg(MyMemberShipItemData memberShipItemData) {
        // When the flag is off, the gold icon and count set earlier are kept.
        if (!memberShipItemData.isChangeGoldToExperience()) return;
        mBinding.tvGoldCount.setText("+" + memberShipItemData.getAddExperienceValue());
        mBinding.ivGold.setImageResource(R.drawable.icon_task_experience);
    }

    /**
     * 会员中心  ，8，9任务分类的按钮状态
     * isGet 为0时显示去完成，为2时隐藏
     *
     * @param memberShipItemData
     */
    private void setGoNow2OrSingGet2Visible(MyMemberShipItemData memberShipItemData) {
        // Both buttons are first made invisible, so any isGet other than 0, such as 1, leaves them
        // both hidden.
        if (mMissionType == MISSION_TYPE_UPLOAD_HEADER || mMissionType == MISSION_TYPE_NICK_NAME) {
            mBinding.itemTvGoNow.setVisibility(View.INVISIBLE);//去完成
            mBinding.itemTvSignGet.setVisibility(View.INVISIBLE);//签到领取
            int isGet = memberShipItemData.getIsGet();
            if (isGet == 0) {
                mBinding.itemTvGoNow.setVisibility(View.VISIBLE);
                mBinding.itemTvGoNow.setText("去完成");
            } else if (isGet == 2) {
                mBinding.itemTvGoNow.setVisibility(View.INVISIBLE);
                mBinding.itemTvGoNow.setText("去完成");
            }
        }
    }

    /**
     * 初始化基础数据
     *
     * @param memberShipItemData
     */
    private void initBaseData(MyMemberShipItemData memberShipItemData) {
        // This event is posted on every "去完成" click, before the login check and navigation.
        mMyMemberShipBaseEvent = memberShipItemData.getMyMemberShipBaseEvent();
        mMissionType = memberShipItemData.getMissionType();
    }

    /**
     * 设置名称和描述
     *
     * @param memberShipItemData
     */
    private void setNameAndDescription(MyMemberShipItemData memberShipItemData) {
        mBinding.tvName.setText(memberShipItemData.getName());
        // Only the sign-in task shows the day tip; every other type hides it and keeps its space
        // (INVISIBLE).
        if (mMissionType == 1) {
            setSignInTip(memberShipItemData.getCheckInCount());
        } else {
            mBinding.tvSignInTip.setVisibility(INVISIBLE);
        }
    }

    /**
     * 会员中心签到任务显示连续签到天数
     */
    private void setSignInTip(int checkInCount) {
        mBinding.tvSignInTip.setVisibility(View.VISIBLE);
        mBinding.tvSignInTip.setText("第" + checkInCount + "天");
    }

    /**
     * 设置金币和积分的可见性
     *
     * @param memberShipItemData
     */
    private void setGoldAndIntegralVisibility(MyMemberShipItemData memberShipItemData) {
        int experienceValue = memberShipItemData.getAddExperienceValue();
        int addGoldValue = memberShipItemData.getAddGoldValue();
        int addIntegralValue = memberShipItemData.getAddIntegralValue();
        String isRandom = memberShipItemData.getIsRandom();

        // Each reward has a filled layout and an empty placeholder, and exactly one of each pair
        // is visible after this method.
        if (experienceValue > 0) {
            mBinding.layoutExperience.setVisibility(View.VISIBLE);//经验有数值，显示经验值
            mBinding.layoutExperienceEmpty.setVisibility(View.GONE);
        } else {
            mBinding.layoutExperience.setVisibility(View.GONE);
            mBinding.layoutExperienceEmpty.setVisibility(View.VISIBLE);
        }
        // Gold shows when isRandom is "1", or when isRandom is non-empty and addGoldValue > 0. For
        // example, isRandom "0" with gold 5 shows the badge, while an empty isRandom hides it
        // whatever the amount.
        if (!StringUtils2.isEmpty(isRandom)) {
            if ("1".equals(isRandom)) {//为1时显示？
                mBinding.layoutGold.setVisibility(View.VISIBLE);//随机金币显示
                mBinding.layoutGoldEmpty.setVisibility(View.GONE);
            } else {
                if (addGoldValue > 0) {//有具体数值，显示具体数值
                    mBinding.layoutGold.setVisibility(View.VISIBLE);
                    mBinding.layoutGoldEmpty.setVisibility(View.GONE);
                } else {
                    mBinding.layoutGold.setVisibility(View.GONE);
                    mBinding.layoutGoldEmpty.setVisibility(View.VISIBLE);
                }

            }
        } else {//没有isRandom参数，隐藏金币数值
            mBinding.layoutGold.setVisibility(View.GONE);
            mBinding.layoutGoldEmpty.setVisibility(View.VISIBLE);
        }
        if (addIntegralValue > 0) {//积分有具体数值，显示积分数值
            mBinding.layoutIntegral.setVisibility(View.VISIBLE);
            mBinding.layoutIntegralEmpty.setVisibility(View.GONE);
        } else {
            mBinding.layoutIntegral.setVisibility(View.GONE);
            mBinding.layoutIntegralEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置金币、积分和经验的数值
     *
     * @param memberShipItemData
     */
    private void setGoldAndIntegralCounts(MyMemberShipItemData memberShipItemData) {
        String isRandom = memberShipItemData.getIsRandom();
        int addGoldValue = memberShipItemData.getAddGoldValue();
        int addIntegralValue = memberShipItemData.getAddIntegralValue();
        int experienceValue = memberShipItemData.getAddExperienceValue();
        // Depends on the visibility set in setGoldAndIntegralVisibility; a hidden gold badge keeps
        // its old text.
        if (!StringUtils2.isEmpty(isRandom) && mBinding.layoutGold.getVisibility() == View.VISIBLE) {
            if (isRandom.equals(IS_RANDOM)) {
                mBinding.tvGoldCount.setText("+?");
            } else if (addGoldValue > 0) {
                mBinding.tvGoldCount.setText("+" + addGoldValue);
            }
        }

        if (mBinding.layoutIntegral.getVisibility() == View.VISIBLE) {
            mBinding.tvIntegralCount.setText("+" + addIntegralValue);
        }

        if (mBinding.layoutExperience.getVisibility() == View.VISIBLE) {
            mBinding.tvExperienceCount.setText("+" + experienceValue);
        }

    }

    /**
     * 设置去完成或签到领取控件的显示隐藏情况 ,
     * 注意：对于0和2的处理逻辑
     *
     * @param memberShipItemData
     */
    private void setGoNowOrSignGetVisible(MyMemberShipItemData memberShipItemData) {
        int isGet = memberShipItemData.getIsGet();
        // For example, current 3 and total 5 give "完成3/5" with "/" at index 3. For current 12, "/"
        // moves to index 4, which is why the split index is computed rather than fixed.
        String missionLevel = "完成" + memberShipItemData.getCurrentCount() + "/" + memberShipItemData.getTotalCount();
        int indexDiv = missionLevel.indexOf("/");
        // 拆分不同颜色、字体的文案
        SpannableString style = new SpannableString(missionLevel);
        // The first two characters, the "完成" prefix, are grey; the digits up to "/" use the main
        // colour; "/total" is grey again.
        style.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.tab_main_text_gray)), 0, 2, Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.text_color_main)), 2, indexDiv, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.tab_main_text_gray)), indexDiv, missionLevel.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.tvMissionProgress.setText(style);

        //任务类型为会员中心8，9时,不走下面的逻辑
        if (mMissionType == MISSION_TYPE_UPLOAD_HEADER || mMissionType == MISSION_TYPE_NICK_NAME) {
            return;
        }
        // 任务类型为其它
        switch (isGet) {
            // Only the clickable flag, text and colour are set here; the background and visibility
            // stay as they were.
            case 0:
                mBinding.itemTvGoNow.setClickable(true);
                mBinding.itemTvGoNow.setText("去完成");
                mBinding.itemTvGoNow.setTextColor(UiUtils.getColor(R.color.text_color_main));
                TYPE = 0;
                break;
            // 1 means the reward can be claimed, and 2 means it has already been claimed.
            case 1:
                TYPE = 1;
                setGetGoldStatus(false);
                break;
            case 2:
                TYPE = 2;
                setGetGoldStatus(true);
                break;
            // Any other isGet keeps the previous TYPE and button appearance.
            default:
                break;
        }
    }

    /**
     * 设置GoNowTextView显示隐藏情况
     *
     * @param visibility 显示隐藏
     */
    private void setGoNowVisible(int visibility) {
        mBinding.itemTvGoNow.setVisibility(visibility);
    }

    /**
     * 设置领取金币控件的显示隐藏情况
     *
     * @param hasReceiveGold
     */
    private void setGetGoldStatus(boolean hasReceiveGold) {
        String str;
        int textColor;
        if (hasReceiveGold) {
            str = "已领取";
            textColor = UiUtils.getColor(R.color.tab_main_text2);
            // The claimed state uses a grey background, and the claimable state uses a blue one.
            mBinding.itemTvGoNow.setBackground(UiUtils.getDrawable(R.drawable.shape_big_white_gray));
        } else {
            str = mMissionType == 1 ? "签到领取" : "领取";
            textColor = UiUtils.getColor(R.color.text_color_main);
            mBinding.itemTvGoNow.setBackground(UiUtils.getDrawable(R.drawable.shape_big_white_blue));
        }
        mBinding.itemTvGoNow.setVisibility(VISIBLE);
        // A claimed button is made unclickable, so further taps do nothing.
        mBinding.itemTvGoNow.setClickable(!hasReceiveGold);
        mBinding.itemTvGoNow.setText(str);
        mBinding.itemTvGoNow.setTextColor(textColor);
    }

    private void getGoToActivity(int missionType) {
        mMissionType = missionType;
        // Mapping: 2 goes to EverydayLearningGoActivity; 3, 4 and 11 go to MainActivity; 10 goes
        // to NewDynamicActivity; 8 and 9 go to KBMemberInfoActivity. Type 1 and unknown types
        // leave the previous target in place.
        if (mMissionType == MISSION_TYPE_EVERYDAY) {
            mAppCompatActivity = EverydayLearningGoActivity.class;

        } else if (mMissionType == MISSION_TYPE_EXAM_EXPERIENCE) {
            mAppCompatActivity = MainActivity.class;

        } else if (mMissionType == MISSION_TYPE_REAL_EXPERIENCE) {
            mAppCompatActivity = MainActivity.class;
        } else if (mMissionType == MISSION_TYPE_DYNAMIC) {
            mAppCompatActivity = NewDynamicActivity.class;

        } else if (mMissionType == MISSION_TYPE_KNOWLEDGE) {
            mAppCompatActivity = MainActivity.class;

        } else if (mMissionType == MISSION_TYPE_UPLOAD_HEADER) {
            mAppCompatActivity = KBMemberInfoActivity.class;
        } else if (mMissionType == MISSION_TYPE_NICK_NAME) {
            mAppCompatActivity = KBMemberInfoActivity.class;
        }
    }

    /**
     * 去完成操作
     */
    private void goToActivity() {
        if (mMyMemberShipBaseEvent != null) {
            EventBus.getDefault().post(mMyMemberShipBaseEvent);
        }
        // A user who is not logged in gets a toast and the sign-in screen; the event above has
        // already been posted by then.
        if (BaseApplication.getInstance().isLogin()) {

            if (mAppCompatActivity != null) {
                // Two stored flags choose the MainIndexEvent: both true gives (3,4), exactly one
                // true gives (3,3), and neither gives (3,2). mContext must be an Activity here
                // because it is cast in order to finish it.
                if (mMissionType == 11) {//任务为领取新闻资讯阅读金币
                    boolean hasEssential = SpUtils.getBoolean(mContext, "hasEssential", false);
                    boolean hasNewsContainer = SpUtils.getBoolean(mContext, "hasNewsContainer", false);
                    if (hasEssential) {
                        if (hasNewsContainer) {//题库和新闻都存在
                            EventBus.getDefault().post(new MainIndexEvent(3, 4));
                        } else {//新闻不存在,题库存在
                            EventBus.getDefault().post(new MainIndexEvent(3, 3));
                        }
                    } else {
                        if (hasNewsContainer) {//题库不存在,新闻存在
                            EventBus.getDefault().post(new MainIndexEvent(3, 3));
                        } else {//题库和新闻都不存在
                            EventBus.getDefault().post(new MainIndexEvent(3, 2));
                        }
                    }
                    ((Activity) mContext).finish();//销毁当前会员中心页面
                } else if (mMissionType == 4) {
                    // Type 4 posts (2,2) and closes the host activity. For both special types, the
                    // startActivity below still runs after finish.
                    EventBus.getDefault().post(new MainIndexEvent(2, 2));
                    ((Activity) mContext).finish();//销毁当前会员中心页面
                }
                Intent intent = new Intent(mContext, mAppCompatActivity);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtil.show(mContext, R.string.unlogin);//提示用户需要登录
            SignInNavigator.startSignIn(mContext);//跳转到登录页面
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_tv_go_now:
                // TYPE 2, the claimed state, does nothing on click.
                switch (TYPE) {
                    case 0://去完成操作
                        goToActivity();
                        break;
                    case 1://领取金币操作
                        // Sign-in and gold claiming use different model calls; both pass this view
                        // as the callback.
                        if (mMissionType == 1) {
                            mMemberShipItemModel.signIn(this);//签到
                        } else {
                            mMemberShipItemModel.getGold(mMissionType, this);//领取金币
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void getGoldLoadSuccess(int missionType, boolean isFail) {
        //领取成功后item改变状态
        setGoNowVisible(View.VISIBLE);
        setGetGoldStatus(true);
    }

    @Override
    public void signInSuccess(CheckInData checkInData) {
        // setGetGoldStatus below makes the button VISIBLE again, so the row ends up showing "已领取".
        setGoNowVisible(View.INVISIBLE);
        setGetGoldStatus(true);
        // The day tip uses the count returned by the server. A MemberShipSignInEvent is then
        // posted so other listeners can refresh.
        setSignInTip(checkInData.getCheckInCount());

        //通知会员中心首页
        EventBus.getDefault().post(new MemberShipSignInEvent());
    }
}
