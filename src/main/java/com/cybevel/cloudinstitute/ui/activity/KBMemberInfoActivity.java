/*
 * Shows and edits the signed-in member's profile: avatar, nickname, gender, birthday, identity,
 * address book, college and major. On create it registers on EventBus, builds the models and
 * views, and, if the network is up, fetches user info whose listener fills the screen through
 * showUser; otherwise it shows an error layout whose reset retries the fetch. Nickname, gender and
 * identity are edited in child screens whose results come back through onActivityResult, birthday
 * and avatar are edited in place, and college and major arrive as a CollegeAndMajorChangeEvent.
 * Each change is sent with MemberInfoModel.updateUser, and onDestroy copies the shown labels into
 * the cached user only if the fetch succeeded, then cancels requests tagged MemberInfoActivity.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.DeliverUpdateUser;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.AssociatedPhoneEvent;
import com.cybevel.cloudinstitute.event.CollegeAndMajorChangeEvent;
import com.cybevel.cloudinstitute.event.ModifyUserHeaderSuccessEvent;
import com.cybevel.cloudinstitute.model.MemberInfoModel;
import com.cybevel.cloudinstitute.model.UploadImgModel;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsDefaultTracker;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.dialog.QuickOptionDialog;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.NetworkUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 会员信息 类
 */

public class KBMemberInfoActivity extends BaseActivity {

    /**
     * Kept as a field because showUser and the college/major event toggle its visibility, not just
     * its text.
     */
    private RelativeLayout majorLayout;
    private TextView collegeText;
    private TextView majorText;
    private ImageView avatarImage;
    private TextView nickNameText;
    private TextView genderText;
    private TextView birthdayText;
    private TextView identityText;
    private TextView addressText;
    /**
     * Holds a full URL after showUser, or the relative path built by saveAvatarUrl after an
     * upload; saveUserLocally stores whichever form it holds at that moment.
     */
    private String avatarUrl;

    private User memberUser;
    /**
     * Last known college and major, passed to the chooser screens; showUser sets majorName to an
     * empty string when the server has no major.
     */
    private String collegeName;
    private String majorName;


    /**
     * 上传图片结果监听器
     */
    private UploadImgModel.UploadImgListener uploadImgListener = new UploadImgModel.UploadImgListener() {
        // Second step of the avatar change: the encoded URL is turned into the stored path, then
        // updateAvatar sends that path to the profile update, which reopens the wait dialog hidden
        // here.
        @Override
        public void uploadImgSuccess(String url, String urlEncode) {
            hideWaitDialog();
            saveAvatarUrl(urlEncode);
            updateAvatar(avatarUrl);
        }

        @Override
        public void uploadImgFailure() {
            hideWaitDialog();
            ToastUtil.showError(mContext, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        }
    };

    /**
     * 修改用户信息监听器
     */
    private MemberInfoModel.UpdateUserListener updateUserListener = new MemberInfoModel.UpdateUserListener() {
        // Shared by every profile update in this class (birthday, avatar, college/major), so any
        // success posts ModifyUserHeaderSuccessEvent, not only avatar changes.
        @Override
        public void updateUserSuccess(Base rsp) {
            hideWaitDialog();
            ToastUtil.showSuccess(mContext, "\u4fee\u6539\u6210\u529f\uff01", rsp);
            EventBus.getDefault().post(new ModifyUserHeaderSuccessEvent());
            // Only an isUpgrade value of 1 opens the upgrade dialog; the success toast has already
            // been given the same response.
            if (rsp.getIsUpgrade() == 1) {
                UpgradeDialogUtils.showUpgradeDialog(KBMemberInfoActivity.this, rsp);
            }
        }

        @Override
        public void updateUserFailure() {
            hideWaitDialog();
            ToastUtil.showError(mContext, "\u4fee\u6539\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5\uff01");
        }
    };

    /**
     * 获取用户信息监听器
     */
    private UserInfoModel.GetUserInfoListener getUserInfoListener = new UserInfoModel.GetUserInfoListener() {

        @Override
        public void getUserInfoSuccess(UserInfo userInfo) {
            // The flag is set only together with showUser, so onDestroy saves only shown values.
            emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

            User user = userInfo.getUser();

            // With no user in the response the views keep their initial text and the flag stays
            // false, so nothing is written back on destroy.
            if (user != null) {
                userInfoLoaded = true;
                showUser(user);
            }
        }

        @Override
        public void getUserInfoFailure() {
            // Clearing the flag stops onDestroy from saving labels that were never filled; the
            // NETWORK_ERROR layout's reset listener calls loadUserInfo again.
            userInfoLoaded = false;
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    };
    private MemberInfoModel memberInfoModel;
    private JeaLightEmptyLayout emptyLayout;

    private UserInfoModel userInfoModel;
    /**
     * Set only by a successful fetch that carried a user; onDestroy checks it before saving the
     * shown labels.
     */
    private boolean userInfoLoaded;
    private UploadImgModel uploadImgModel;
    /**
     * Built in initOptionDialog with camera and crop support; opened from both the avatar image
     * and the avatar row.
     */
    private QuickOptionDialog optionDialog; // 修改头像的 dialog

    /**
     * initModels must run before initViews, because initViews may call loadUserInfo right away,
     * and that call uses userInfoModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        readPageType();

        setContentView(R.layout.activity_kb_memberinfo);
        // Drops the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initModels();
        initOptionDialog();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page start and end are paired in onResume and onPause under the same page name.
        MobclickAgent.onPageStart("MemberInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MemberInfoActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Labels are copied into the cached user before cancelling, and only when the fetch succeeded,
     * so a failed load never overwrites the stored user with initial placeholder text.
     */
    @Override
    protected void onDestroy() {
        if (userInfoLoaded) {
            saveLocalUser();
        }
        unregisterEventBus();
        // Cancels the in-flight requests that were given the MemberInfoActivity tag, that is, the
        // user-info fetch and profile updates; the avatar upload call passes no tag.
        HttpUtil.cancelRequest("MemberInfoActivity");
        super.onDestroy();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    private void initOptionDialog() {
        optionDialog = new QuickOptionDialog(this);
        // Passing the activity lets the dialog start its camera and picture screens from here; the
        // picture result comes back through onActivityResult with PictureConfig.CHOOSE_REQUEST.
        optionDialog.initCameraAndPhotoCrop(this);
    }

    private void initModels() {
        uploadImgModel = new UploadImgModel(this);
        memberInfoModel = new MemberInfoModel();
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        ImageView backImage = (ImageView) findViewById(R.id.login1_back);
        backImage.setOnClickListener(this);
        // Today's date is read once and used only as the birthday label until user info arrives.
        final Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        emptyLayout = (JeaLightEmptyLayout) findViewById(R.id.emptyLayoutMemberInfo);
        // Retry path after a network error: shows the loading state, then repeats the same fetch.
        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                loadUserInfo();
            }
        });

        avatarImage = (ImageView) findViewById(R.id.av_memberinfo);
        avatarImage.setOnClickListener(this);
        nickNameText = (TextView) findViewById(R.id.tv_memberinfo_name);
        genderText = (TextView) findViewById(R.id.tv_memberinfo_gender);
        birthdayText = (TextView) findViewById(R.id.tv_memberinfo_brithday);
        identityText = (TextView) findViewById(R.id.tv_memberinfo_identity);
        addressText = (TextView) findViewById(R.id.tv_memberinfo_address);

        RelativeLayout avatarLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_avater);
        RelativeLayout nameLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_name);
        RelativeLayout genderLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_gender);
        RelativeLayout birthdayLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_brithday);
        RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_address);

        RelativeLayout collegeLayout = (RelativeLayout) findViewById(R.id.includeCollege);
        collegeLayout.setOnClickListener(this);
        majorLayout = (RelativeLayout) findViewById(R.id.includeMajor);
        majorLayout.setOnClickListener(this);
        // College and major rows reuse one included layout, so each row's title and content views
        // are found inside its own container.
        collegeText = (TextView) collegeLayout.findViewById(R.id.tvContent);
        TextView tvCollege = (TextView) collegeLayout.findViewById(R.id.tvNickName);
        tvCollege.setText("\u62a5\u8003\u9662\u6821");
        // This is the same prompt string showUser uses when the college name is empty.
        collegeText.setText("\u8bf7\u9009\u62e9");

        majorText = (TextView) majorLayout.findViewById(R.id.tvContent);
        TextView tvMajor = (TextView) majorLayout.findViewById(R.id.tvNickName);
        tvMajor.setText("\u4e13\u4e1a");

        RelativeLayout identityLayout = (RelativeLayout) findViewById(R.id.rl_memberinfo_identity);
        nameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        memberUser = BaseApplication.getInstance().getCurrentUser();
        // Calendar.MONTH is zero-based, so 1 is added; no zero padding is applied, so month index
        // 2 and day 5 give "YEAR-3-5".
        String data = String.format("%d-%d-%d", year, month + 1, day);
        birthdayText.setText(data);

        // Without a network the fetch is skipped and the error layout is shown; its reset listener
        // can start the fetch later.
        if (NetworkUtil.isNetworkAvailable()) {
            memberUser.isIs_phd();
            loadUserInfo();
        } else {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
        }
    }

    private void loadUserInfo() {
        // The tag passed here matches the one cancelled in onDestroy.
        userInfoModel.getUserInfo(0, "MemberInfoActivity", getUserInfoListener);
    }

    /**
     * Set values are shown in c_grey_16, while unset or unknown values get a prompt text in
     * timeline_blue; later edits follow the same colour rule.
     */
    protected void showUser(User user) {
        //显示用户头像，相对路径时拼接服务器地址
        String avatar = user.getAvatar();
        if (!StringUtils2.isEmpty(avatar)) {
            // A relative avatar path is prefixed with the app server URL, so a path "/a.png" loads
            // from appserverUrl + "/a.png"; an absolute URL is used as is.
            if (StringUtils2.isRelativePath(avatar)) {
                avatarUrl = ApiEndpoints.appserverUrl + avatar;
            } else {
                avatarUrl = avatar;
            }
            ImageLoader.loadAvatar(this, avatarUrl, avatarImage);
        }
        /**
         * 设置用户昵称
         */
        String nickName = user.getNick_name();
        if (!StringUtils2.isEmpty(nickName)) {
            nickNameText.setText(nickName);
        }
        collegeName = user.getCollege_name();
        if (!StringUtils2.isEmpty(collegeName)) {
            collegeText.setText(collegeName);
            collegeText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
        } else {
            collegeText.setText("\u8bf7\u9009\u62e9");
            collegeText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
        }

        String majorNamePre = user.getMajor_name();
        // An empty major hides the whole major row and stores an empty majorName, so the chooser
        // intents never get a null major.
        if (!StringUtils2.isEmpty(majorNamePre)) {
            majorName = majorNamePre;
            majorLayout.setVisibility(View.VISIBLE);
            majorText.setText(majorNamePre);
            majorText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
        } else {
            majorName = "";
            majorLayout.setVisibility(View.GONE);
            majorText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
        }

        /**
         * 设置用户性别
         */
        int sex = user.getSex();
        genderText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
        // Only 0 and 1 have labels; any other value shows the prompt in blue, overriding the grey
        // set just above.
        switch (sex) {
            case 0:
                genderText.setText("\u5973");
                break;
            case 1:
                genderText.setText("\u7537");
                break;
            default:
                genderText.setText("\u8bf7\u9009\u62e9");
                genderText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
                break;
        }

        /**
         * 设置用户的身份信息
         */
        int identityType = user.getIdentity_type();
        identityText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
        // Identity types 1 to 5 each have a label; other values, including 0, fall to the prompt
        // in blue.
        switch (identityType) {
            case 1:
                identityText.setText("\u5b66\u751f");
                break;
            case 2:
                identityText.setText("\u8001\u5e08");
                break;
            case 3:
                identityText.setText("\u4e0a\u73ed\u65cf");
                break;
            case 4:
                identityText.setText("\u81ea\u7531\u804c\u4e1a");
                break;
            case 5:
                identityText.setText("\u5176\u4ed6");
                break;
            default:
                identityText.setText("\u8bf7\u9009\u62e9");
                identityText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
                break;
        }

        /**
         * 设置用户的 生日信息
         */
        String birthDay = user.getBirthday();
        // An empty birthday leaves the label showing today's date from initViews.
        if (!StringUtils2.isEmpty(birthDay)) {
            // This exact value is shown like an unset field, with the prompt text and blue colour.
            if (birthDay.equals("1111-11-11")) {
                birthdayText.setText("\u8bf7\u9009\u62e9");
                birthdayText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
            } else {
                // Only the part before the first space is shown, so a value with a time part keeps
                // just its date part.
                String[] birthdaySplit = birthDay.split(" ");
                birthdayText.setText(birthdaySplit[0]);
                birthdayText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
            }
        }

        /**
         * 设置 我的地址簿
         */
        if (user.isHasAddress()) {
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText("\u8bf7\u586b\u5199");
            addressText.setTextColor(UiUtils.getColor(R.color.timeline_blue));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar image and its row share one case, so tapping either opens the option
            // dialog.
            case R.id.av_memberinfo: // 开始头像截取操作
            case R.id.rl_memberinfo_avater:
                XiaoxiAnalytics.onEvent("mine_info_avatar");
                optionDialog.show();
                break;
            case R.id.rl_memberinfo_name: // 昵称修改
                XiaoxiAnalytics.onEvent("mine_info_nick");
                modifyNickName();
                break;
            case R.id.rl_memberinfo_gender: // 开始 性别选择
                XiaoxiAnalytics.onEvent("mine_info_gender");
                openModifyPage("modifyGender");
                break;
            case R.id.rl_memberinfo_brithday:   // 生日修改
                XiaoxiAnalytics.onEvent("mine_info_birthday");
                showBirthdayPicker();
                break;
            case R.id.rl_memberinfo_address:    // 我的地址簿
                XiaoxiAnalytics.onEvent("mine_info_add");
                openAddressManage();
                break;
            case R.id.rl_memberinfo_identity:   // 我的身份
                XiaoxiAnalytics.onEvent("mine_info_job");
                openModifyPage("modifyIdentity");
                break;
            // This branch calls modifyPhone, which goes to password retrieval if a mobile number
            // is bound and to phone binding otherwise.
            case R.id.rl_memberinfo_cipher:// 修改密码，未绑定手机时先绑定手机
                modifyPhone();
                break;
            case R.id.includeCollege:
                XiaoxiAnalytics.onEvent("mine_info_school");
                Intent intent = new Intent(KBMemberInfoActivity.this, ChooseCollegeActivity.class);
                intent.putExtra("schoolHasHeader", false);
                intent.putExtra("isFinish", false);
                // Empty or null names become empty strings, so the college chooser always gets
                // both extras.
                if (StringUtils2.isEmpty(collegeName)) {
                    collegeName = "";
                }
                if (StringUtils2.isEmpty(majorName)) {
                    majorName = "";
                }
                intent.putExtra("college_name", collegeName);
                intent.putExtra("majorName", majorName);
                startActivity(intent);
                break;
            case R.id.includeMajor:
                XiaoxiAnalytics.onEvent("mine_info_major");
                Intent majorIntent = new Intent(KBMemberInfoActivity.this, ChooseMajorActivity.class);
                majorIntent.putExtra("isFromSchool", false);
                majorIntent.putExtra("schoolHasHeader", false);
                // Unlike the college branch, extras are only added when non-empty, so the major
                // chooser sees them as absent otherwise.
                if (!StringUtils2.isEmpty(collegeName)) {
                    majorIntent.putExtra("college_name", collegeName);
                }
                if (!StringUtils2.isEmpty(majorName)) {
                    majorIntent.putExtra("majorName", majorName);
                }
                startActivity(majorIntent);
                break;
            case R.id.login1_back:
                finish();
                break;
        }
    }

    /**
     * Builds a year-month-day wheel picker bounded by setRangeStart and setRangeEnd; picking a
     * date sends it at once and updates the label without waiting for the reply.
     */
    private void showBirthdayPicker() {
        final cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10.0F));
        picker.setRangeEnd(2110, 12, 31);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(2018, 9, 20);
        picker.setResetWhileWheel(false);

        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with hyphens exactly as
                // given, with no reformatting.
                final String birthday = year + "-" + month + "-" + day;

                DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
                deliverUpdateUser.setBirthday(birthday);
                // Every partial update in this class sets sex and identity type to -1 besides the
                // field it changes.
                deliverUpdateUser.setSex(-1);
                deliverUpdateUser.setIdentityType(-1);

                if ("GSE".equals("GSE")) {
                    AnalyticsDefaultTracker.onEvent("xiaoxi_personaldata_birthday_save_click");
                } else {
                    AnalyticsDefaultTracker.onEvent("kb_personaldata_birthday_save_click");
                }
                memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);

                // The label changes before the server replies; a failure only shows a toast, so
                // the label and the value saved on destroy keep the picked date.
                birthdayText.setText(birthday);
                birthdayText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is shared by the nickname, gender and identity screens; the result code
        // tells them apart.
        if (requestCode == 0 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                switch (resultCode) {
                    // 200 carries a new gender label under "modifyGender".
                    case 200: {
                        String gender = (String) bundle.get("modifyGender");
                        if (!StringUtils2.isEmpty(gender)) {
                            genderText.setText(gender);
                            genderText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
                        }
                    }
                    break;
                    // 300 carries the new nickname and, optionally, a serialized Base response
                    // that is passed to the upgrade dialog.
                    case 300: {
                        String name = (String) bundle.get("name");
                        Base mBase = (Base) bundle.getSerializable("Base");
                        if (mBase != null) {
                            UpgradeDialogUtils.showUpgradeDialog(mContext, mBase);
                        }
                        if (!StringUtils2.isEmpty(name)) {
                            nickNameText.setText(name);
                        }
                    }
                    break;
                    // 400 is the identity result, which also comes back under the "modifyGender"
                    // key and sets the identity label.
                    case 400: {
                        String gender = (String) bundle.get("modifyGender");
                        if (!StringUtils2.isEmpty(gender)) {
                            identityText.setText(gender);
                            identityText.setTextColor(UiUtils.getColor(R.color.c_grey_16));
                        }
                    }
                    break;
                }
            }
        }
        // This check runs separately from the code-0 branch, so an avatar pick is handled whatever
        // happened above.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if ("GSE".equals("GSE")) {
                AnalyticsDefaultTracker.onEvent("xiaoxi_personaldata_img_save_click");
            } else {
                AnalyticsDefaultTracker.onEvent("kb_personaldata_img_save_click");
            }

            // Only the first selected item is used; an empty or null list leaves the avatar
            // unchanged.
            ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data); // 获取图片
            if (selectList != null && selectList.size() > 0) {
                // 编辑头像之后 立刻显示图片
                LocalMedia media = selectList.get(0);
                // The compressed local file is shown at once, before the upload finishes.
                ImageLoader.loadAvatar(this, media.getCompressPath(), avatarImage);
                uploadHeader(media);
            }
        }
    }

    /**
     * 点击【保存】，传递院校与专业到这里处理
     */
    public void onEventMainThread(CollegeAndMajorChangeEvent event) {
        if (event != null) {
            DeliverUpdateUser deliverUpdateUser;
            String collegeNameNew = event.getCollegeName();
            String majorNameNew = event.getMajorName();

            // One update object collects the college and/or major; it is sent at most once per
            // event.
            deliverUpdateUser = new DeliverUpdateUser();
            deliverUpdateUser.setSex(-1);
            deliverUpdateUser.setIdentityType(-1);
            if (!StringUtils2.isEmpty(collegeNameNew)) {   // 新院校不为空则显示该条item，并填入对应的值
                if ("GSE".equals("GSE")) {
                    AnalyticsDefaultTracker.onEvent("xiaoxi_personaldata_school_save_click");
                } else {
                    AnalyticsDefaultTracker.onEvent("kb_personaldata_school_save_click");
                }
                collegeText.setText(collegeNameNew);
                collegeText.setTextColor(UiUtils.getColor(R.color.c_grey_16));

                deliverUpdateUser.setCollegeName(collegeNameNew);
            }
            // The update request is sent when a new major or a new college arrives.
            if (!StringUtils2.isEmpty(majorNameNew)) { // 新专业不为空则显示，并设置对应的值
                majorName = majorNameNew;
                if ("GSE".equals("GSE")) {
                    AnalyticsDefaultTracker.onEvent("xiaoxi_personaldata_major_save_click");
                } else {
                    AnalyticsDefaultTracker.onEvent("kb_personaldata_major_save_click");
                }
                majorLayout.setVisibility(View.VISIBLE);
                majorText.setText(majorNameNew);
                majorText.setTextColor(UiUtils.getColor(R.color.c_grey_16));

                deliverUpdateUser.setMajorName(majorNameNew);

                memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
            } else {
                majorLayout.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(collegeNameNew)) {
                    memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
                }
            }
            // collegeName changes only after the request is built, and only when a new college was
            // given.
            if (!StringUtils2.isEmpty(collegeNameNew)) {
                collegeName = collegeNameNew;
            }
        }
    }

    /**
     * Type 5 matches the extra modifyPhone passes to AssociatedPhoneActivity, so once the phone is
     * bound the flow continues to password retrieval and this screen closes.
     */
    public void onEventMainThread(AssociatedPhoneEvent event) {
        if (event != null) {
            int type = event.getType();
            if (5 == type) {
                Intent psdService = new Intent(mContext, RetrievePassword.class);
                psdService.putExtra("PasswordService", 0);
                startActivity(psdService);
                finish();
            }
        }
    }

    /**
     * Opens the wait dialog that the upload listener closes on either outcome.
     */
    private void uploadHeader(LocalMedia media) {
        showWaitDialog("\u6b63\u5728\u4fee\u6539\u5934\u50cf...");
        File tempFile = UploadImgModel.createImgFile(media);
        uploadImgModel.uploadHeaderImg(tempFile, uploadImgListener);
    }

    /**
     * Called with avatarUrl after saveAvatarUrl has set it, so the server receives the relative
     * path, not the full URL.
     */
    protected void updateAvatar(String url) {
        showWaitDialog("\u6b63\u5728\u4fee\u6539\u5934\u50cf...");
        DeliverUpdateUser deliverUpdateUser = new DeliverUpdateUser();
        deliverUpdateUser.setAvatar(url);
        deliverUpdateUser.setSex(-1);
        deliverUpdateUser.setIdentityType(-1);
        memberInfoModel.updateUser(deliverUpdateUser, "MemberInfoActivity", updateUserListener);
    }

    /**
     * 跳转到输入昵称的界面
     */
    private void modifyNickName() {
        // The current label is passed trimmed; the reply arrives as result code 300 under request
        // 0.
        Intent modifyIntent = new Intent(mContext, ModifyNameActivity.class);
        modifyIntent.putExtra("name", nickNameText.getText().toString().trim());
        startActivityForResult(modifyIntent, 0);
    }

    /**
     * 跳转到修改性别或身份的界面
     */
    private void openModifyPage(String titleName) {
        Intent sexIntent = new Intent(mContext, ModifyGenderActivity.class);
        if (titleName.equals("modifyGender")) {
            sexIntent.putExtra("gender", genderText.getText().toString().trim());
        } else if (titleName.equals("modifyIdentity")) {
            sexIntent.putExtra("gender", identityText.getText().toString().trim());
        }
        sexIntent.putExtra("titleName", titleName);
        startActivityForResult(sexIntent, 0);
    }

    /**
     * With a bound mobile number this goes straight to password retrieval and closes; otherwise it
     * starts phone binding with type 5 and waits for AssociatedPhoneEvent.
     */
    private void modifyPhone() {
        String phone = BaseApplication.getInstance().getCurrentUser().getMobile();
        if (!StringUtils2.isEmpty(phone)) {
            Intent psdService = new Intent(mContext, RetrievePassword.class);
            psdService.putExtra("PasswordService", 0);
            startActivity(psdService);
            finish();
        } else {
            Intent addPhone = new Intent(mContext, AssociatedPhoneActivity.class);
            addPhone.putExtra("type", 5);
            startActivity(addPhone);
        }
    }

    /**
     * 显示 地址簿
     */
    private void openAddressManage() {
        startActivity(new Intent(mContext, ManageAddressActivity.class));
    }

    /**
     * 保存会员信息到本地
     */
    private void saveLocalUser() {
        // Reached only from onDestroy, after a successful fetch.
        saveUserLocally();
    }

    /**
     * 将获取到的会员信息 以及 用户信息保存到本地
     */
    private void saveUserLocally() {
        // The cached user is updated from the labels on screen, not from the server response, so
        // edits made here persist locally; a missing cached user skips the save.
        final User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            final String nickName = nickNameText.getText().toString().trim();
            user.setNick_name(nickName);

            // Whatever the birthday label shows is stored, including the prompt text when the
            // server value was unset.
            String birth = birthdayText.getText().toString().trim();
            user.setBirthday(birth);

            // An empty avatarUrl keeps the stored avatar; otherwise either the full URL or the
            // relative path is written.
            if (!StringUtils2.isEmpty(avatarUrl)) {
                user.setAvatar(avatarUrl);
            }

            // The label for 1 is stored as 1 and the label for 0 as 0. Any other text, such as the
            // placeholder, keeps the stored value.
            String gender = genderText.getText().toString().trim();
            if ("\u7537".equals(gender)) {
                user.setSex(1);
            } else if ("\u5973".equals(gender)) {
                user.setSex(0);
            }

            BaseApplication.getInstance().saveUser(user);
        }

    }

    private void saveAvatarUrl(String path) {
        // The preference gets the full URL with the server prefix, while the field keeps the same
        // path without it, which is the form updateAvatar sends and showUser would prefix again.
        String url = ApiEndpoints.appserverUrl + ApiEndpoints.wxReview + ApiEndpoints.queryPathParam + path;
        avatarUrl = ApiEndpoints.wxReview + ApiEndpoints.queryPathParam + path;
        SpUtils.putString(mContext, "dataImagUrl", url);
    }

    private int pageType;
    private final int defaultType = 0;

    public void readPageType() {
        // A missing "type" extra gives defaultType, 0.
        pageType = getIntent().getIntExtra("type", defaultType);
    }
}
