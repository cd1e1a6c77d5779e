/*
 * Shows one user's home page: a collapsing header with profile details, follow and chat controls,
 * above a three-page pager holding a timeline, a follow list and a fans list. The profile data
 * does not come from this class; it arrives as a UserHomeEvent on EventBus, which fills the counts
 * and header and stores the data in homeData. The click handlers and the scroll listener read that
 * shared field and do nothing until it is set. Follow clicks send a request through
 * TimelineActions, then write the returned status back into homeData and notify other screens
 * through EventBus and a broadcast. Registration in onCreate must be matched by the unregister in
 * onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.UserHomeBaseBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.PullToRefreshListFragment;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UserHomeEvent;
import com.cybevel.cloudinstitute.event.UserHomeThemeEvent;
import com.cybevel.cloudinstitute.ui.fragment.UserHomeTimelineFragment;
import com.cybevel.cloudinstitute.ui.fragment.UserFansFragment;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.TimelineActions;
import com.cybevel.cloudinstitute.util.TitleBarUtils;
import com.cybevel.cloudinstitute.util.analysis.AnalysisUtils;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.adapter.UserHomePagerAdapter;
import com.cybevel.yidian.event.AttentionChangedEvent;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding and activity fields used throughout are inherited from the base class, which
 * inflates the layout named by getLayoutId.
 */
public class UserHomeActivity extends DataBindingBaseActivity<UserHomeBaseBinding> {
    private LayoutInflater layoutInflater;
    /**
     * Null until the first UserHomeEvent arrives, then replaced on every event. It is assigned
     * before the code check, so a failed response is stored too.
     */
    private UserHomeData homeData;
    /**
     * Order matters: index 0 is the timeline, 1 the follow list and 2 the fans list, matching the
     * cases in updateTabColors and the title bar click targets.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private UserHomePagerAdapter pagerAdapter;
    /**
     * Taken from the "uid" extra and passed to all three fragments, so it must be read before they
     * are created.
     */
    private int userId;

    /**
     * Indexed by the user's levels string parsed as an integer, so levels "3" selects icon_grade3;
     * the valid indices are 0 to 7.
     */
    public static int[] gradeIcons = new int[]{
            R.drawable.icon_grade0,
            R.drawable.icon_grade1,
            R.drawable.icon_grade2,
            R.drawable.icon_grade3,
            R.drawable.icon_grade4,
            R.drawable.icon_grade5,
            R.drawable.icon_grade6,
            R.drawable.icon_grade7,};

    /**
     * 是否需要加载IM用户信息
     */
    private boolean shouldLoadImProfile = true;

    /**
     * Launched without the "im" extra, so getBooleanExtra("im", false) reads false and the chat
     * button opens a chat.
     */
    public static void start(Context context, int userId) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        intent.putExtra("uid", userId);
        context.startActivity(intent);
    }

    /**
     * Uses request code 10000. With fromIm true, the chat button finishes this screen instead of
     * opening a new chat, returning to the caller.
     */
    public static void startForResult(Activity activity, int userId, boolean fromIm) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("im", fromIm);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the onEventMainThread methods below only
        // receive events while registered.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarMode(UserHomeActivity.this, false, true);
        // On API 23 and later the content is laid out under the status bar. The toolbar height set
        // below adds the status bar height to make room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        needFullScreen();
        // Must run before the fragments are built, because they receive userId; without it they
        // would get 0.
        readUidFromIntent();

        setTitle("");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, TitleBarUtils.getTitleBarHeight(this));
        binding.viewDivider.setLayoutParams(params);
        // Title bar height plus status bar height, because the layout extends under the status
        // bar.
        binding.toolbar.getLayoutParams().height = TitleBarUtils.getTitleBarHeight(this) + TitleBarUtils.getStatusBarHeight(this);
        binding.toolbar.requestLayout();

        binding.imgIcon2.setOnClickListener(view -> finish());

        layoutInflater = LayoutInflater.from(activity);

        UserHomeTimelineFragment timelineFragment = UserHomeTimelineFragment.newInstance(userId);
        // The second argument picks the list: 1 for the page at index 1, titled 关注, and 0 for the
        // fans page at index 2.
        PullToRefreshListFragment follow = UserFansFragment.newInstance(userId, 1);
        PullToRefreshListFragment fans = UserFansFragment.newInstance(userId, 0);
        fragments.add(timelineFragment);
        fragments.add(follow);
        fragments.add(fans);
        pagerAdapter = new UserHomePagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs for swipes as well as tab taps, so the tab highlight and the analytics event
            // follow the page actually shown.
            @Override
            public void onPageSelected(int position) {
                updateTabColors(position);
                switch (position) {
                    case 0:
                        AnalysisUtils.recordEvent("bkt_personaihomepage_dynamicnumber_click");
                        break;
                    case 1:
                        AnalysisUtils.recordEvent("bkt_personaihomepage_numberofconcerns_click");
                        break;
                    case 2:
                        AnalysisUtils.recordEvent("bkt_personaihomepage_vermicelli_click");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewCompat.setNestedScrollingEnabled(binding.rlItemFour, true);
        binding.followViewFirst.setOnClickListener(v -> onConcernClick());
        binding.followViewSecond.setOnClickListener(v -> onConcernClick());
        // Starts in the loading state; onEventMainThread(UserHomeEvent) later switches it to the
        // error state or hides it.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Retry asks the timeline fragment to reset, and is skipped if that fragment has been
        // detached.
        binding.emptyLayout.setOnResetListener(() -> {
            if (timelineFragment != null && !timelineFragment.isDetached()) {
                timelineFragment.reset();
            }
        });

        binding.titleBarSecond.titleText.setTextColor(UiUtils.getColor(R.color.black));
        binding.titleBarSecond.countText.setTextColor(UiUtils.getColor(R.color.black));
        // Page 0 is selected first, so the dynamic tab starts black with its indicator shown.
        updateTabColors(0);
        binding.titleBarSecond.titleText.setText("动态");
        binding.titleBarFirst.titleText.setText("关注");
        binding.titleBarThird.titleText.setText("粉丝");

        // The tab names do not follow page order: titleBarSecond opens page 0, titleBarFirst page
        // 1 and titleBarThird page 2.
        binding.titleBarSecond.clickArea.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(0);
        });
        binding.titleBarFirst.clickArea.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(1);
        });
        binding.titleBarThird.clickArea.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(2);
        });
        binding.titleBarFirst.indicator.setVisibility(View.INVISIBLE);
        binding.titleBarThird.indicator.setVisibility(View.INVISIBLE);

        // The chat button needs loaded data with a user. If the screen was started from the IM
        // user info screen, it finishes instead of opening a second chat.
        binding.imgBackground.setOnClickListener(v -> {
            if (homeData == null) {
                return;
            }
            User user = homeData.getUser();
            if (user == null) {
                return;
            }
            int id = user.getId();
            XiaoxiAnalytics.recordXiaoxiEvent("homepage_chat_click", String.valueOf(id));
            if (getIntent().getBooleanExtra("im", false)) { //来自于IM用户信息界面
                finish();
                return;
            }
            // The IM id is the numeric user id with the environment suffix appended, e.g. 42
            // becomes "42" followed by that suffix.
            final String imId = id + ImManager.getEnvSuffix();
            String nickName = user.getNick_name();
            String avatar = user.getAvatar();
            // Avatars that are local API paths get the image base URL prefixed; full URLs pass
            // through unchanged.
            if (!StringUtils2.isEmpty(avatar) && StringUtils2.isLocalApiUrl(avatar)) {
                avatar = ApiEndpoints.imageBaseUrl + avatar;
            }
            // shouldLoadImProfile turns false once the IM profile update in bindUserInfo succeeds,
            // so chats opened after that pass false.
            ImManager.openC2CChat(activity, imId, nickName, avatar, shouldLoadImProfile);
        });

        // Ignored until user data has loaded. Cover changes come back separately through
        // onEventMainThread(UserHomeThemeEvent).
        binding.frameLayout.setOnClickListener(v -> {
            if (homeData == null || homeData.getUser() == null) {
                return;
            }
            Intent intent = new Intent(activity, UserHomeThemeActivity.class);
            activity.startActivity(intent);
        });

        // verticalOffset goes from 0 when fully expanded to minus the scroll range when fully
        // collapsed. With a range of 600, an offset of -300 gives alpha 0.5, and -580 gives about
        // 0.967, which is snapped to 1.
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            if (alpha > 0.95) {
                alpha = 1;
            }
            binding.toolbar.setBackgroundColor(blendAlpha(Color.WHITE, alpha));
            binding.followViewSecond.setAlpha(alpha);
            binding.tvCountTwo.setAlpha(alpha);
            // Only when attStatus is -1, the case where bindUserInfo hides the follow buttons:
            // imgIcon4 shows only while the bar is fully expanded.
            if (homeData != null && homeData.getAttStatus() == -1) {
                binding.imgIcon4.setVisibility(alpha == 0 ? View.VISIBLE : View.GONE);
            }
            // When fully collapsed, the toolbar becomes opaque white, the icons turn dark, and
            // pull-to-refresh is turned off in all three lists.
            if (alpha == 1) {
                binding.toolbar.setBackgroundColor(Color.WHITE);
                binding.imgIcon2.setImageResource(R.drawable.icon_back);
                StatusBarUtils.setStatusBarDark(true, activity);
                timelineFragment.setPullRefreshEnabled(false);
                follow.setPullRefreshEnabled(false);
                fans.setPullRefreshEnabled(false);
            } else if (Math.abs(verticalOffset) < 10) {
                binding.imgIcon2.setImageResource(R.drawable.personal_nav_arr);
                StatusBarUtils.setStatusBarDark(false, activity);
                timelineFragment.setPullRefreshEnabled(true);
                follow.setPullRefreshEnabled(true);
                fans.setPullRefreshEnabled(true);
            } else {
                binding.imgIcon2.setImageResource(R.drawable.icon_back);
            }
        });
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    /**
     * Keeps the RGB of color and scales only its alpha. For Color.WHITE with ratio 0.5, alpha is
     * (int)(0.5 × 255) = 127, giving argb(127, 255, 255, 255).
     */
    public int blendAlpha(int color, float ratio) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb((int) (ratio * Color.alpha(color)), r, g, b);
    }

    /**
     * 关注按钮点击事件
     */
    private void onConcernClick() {
        //用户点击关注
        AnalysisUtils.recordEvent("bkt_personaihomepage_concernbutton_click");
        // Clicks before the profile data loads are ignored.
        if (homeData == null) {
            return;
        }

        // Status 0 means not following, so the click follows. Any other value, including 1
        // (following) and 2 (mutual), unfollows.
        if (homeData.getAttStatus() == 0) {
            //没有关注，可以点击
            if (BaseApplication.getInstance().isLoggedIn()) {
                //登录之后就可以关注，没有登录就跳转到登录页
                changeAttention(TimelineActions.FollowType.follow);
            } else {
                // Not logged in: show a toast and open sign-in instead of sending a request.
                ToastUtil.show(activity, R.string.unlogin);
                SignInNavigator.startSignIn(activity);
            }
        } else {
            if (BaseApplication.getInstance().isLoggedIn()) {
                changeAttention(TimelineActions.FollowType.unfollow);
            } else {
                ToastUtil.show(activity, R.string.unlogin);
                SignInNavigator.startSignIn(activity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops holding and calling this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新切换按钮的变化效果
     */
    private void updateTabColors(int position) {
        // The selected tab gets black title and count text with its indicator shown; the other two
        // get gray text and a hidden indicator. Positions other than 0 to 2 change nothing.
        switch (position) {
            case 0:
                binding.titleBarSecond.titleText.setTextColor(UiUtils.getColor(R.color.black));
                binding.titleBarSecond.countText.setTextColor(UiUtils.getColor(R.color.black));

                binding.titleBarFirst.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarFirst.countText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarThird.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarThird.countText.setTextColor(UiUtils.getColor(R.color.gray));

                binding.titleBarSecond.indicator.setVisibility(View.VISIBLE);
                binding.titleBarFirst.indicator.setVisibility(View.INVISIBLE);
                binding.titleBarThird.indicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                binding.titleBarSecond.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarSecond.countText.setTextColor(UiUtils.getColor(R.color.gray));

                binding.titleBarFirst.titleText.setTextColor(UiUtils.getColor(R.color.black));
                binding.titleBarFirst.countText.setTextColor(UiUtils.getColor(R.color.black));
                binding.titleBarThird.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarThird.countText.setTextColor(UiUtils.getColor(R.color.gray));

                binding.titleBarSecond.indicator.setVisibility(View.INVISIBLE);
                binding.titleBarFirst.indicator.setVisibility(View.VISIBLE);
                binding.titleBarThird.indicator.setVisibility(View.INVISIBLE);
                break;

            case 2:
                binding.titleBarSecond.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarSecond.countText.setTextColor(UiUtils.getColor(R.color.gray));

                binding.titleBarFirst.titleText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarFirst.countText.setTextColor(UiUtils.getColor(R.color.gray));
                binding.titleBarThird.titleText.setTextColor(UiUtils.getColor(R.color.black));
                binding.titleBarThird.countText.setTextColor(UiUtils.getColor(R.color.black));

                binding.titleBarSecond.indicator.setVisibility(View.INVISIBLE);
                binding.titleBarFirst.indicator.setVisibility(View.INVISIBLE);
                binding.titleBarThird.indicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void readUidFromIntent() {
        // Defaults to 0 when the extra is missing.
        userId = getIntent().getIntExtra("uid", 0);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(UserHomeEvent event) {
        homeData = event.homeData;
        // Only code 1 is treated as success; a null event or any other code shows the network
        // error view and leaves the header unchanged.
        if (homeData == null || homeData.getCode() != 1) {
            binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            return;
        }
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);

        int dynamicCount = homeData.getDynamicCount();
        int attsCount = homeData.getAttsCount();
        int fansCount = homeData.getFansCount();
        // Counts of 10000 and over show in whole ten-thousands with a "w" suffix, using integer
        // division: 25300 becomes "2w", while 9999 stays "9999".
        if (dynamicCount >= 10000) {
            binding.titleBarSecond.countText.setText(dynamicCount / 10000 + "w");
        } else {
            binding.titleBarSecond.countText.setText(String.valueOf(dynamicCount));
        }
        if (attsCount >= 10000) {
            binding.titleBarFirst.countText.setText(attsCount / 10000 + "w");
        } else {
            binding.titleBarFirst.countText.setText(String.valueOf(attsCount));
        }

        if (fansCount >= 10000) {
            binding.titleBarThird.countText.setText(fansCount / 10000 + "w");
        } else {
            binding.titleBarThird.countText.setText(String.valueOf(homeData.getFansCount()));
        }
        bindUserInfo(homeData);
    }

    /**
     * 加载用户信息
     */
    private void bindUserInfo(UserHomeData homeData) {
        // Defaults are kept when the user is null: the info line is then hidden below, the level
        // icon is not touched, and the follow state still comes from homeData.
        int id = 0;
        int isCertifiedTeacher = 0;
        int isAssistant = 0;
        int member = 0;
        String major_name = "";//专业
        String college_name = "";//学院
        String second_category = "";//科目
        String levels = "";// 等级
        String avatar = "";//用户头像
        User user = homeData.getUser();
        if (user != null) {
            id = user.getId();
            isCertifiedTeacher = user.getIsCertifiedTeacher();  // 是否为认证老师
            isAssistant = user.getIsAssistant();  // 是否为班助
            member = user.getMember();  // 会员类型
            levels = user.getLevels();  // 等级
            String nickName = user.getNick_name();  // 昵称
            binding.tvCountOne.setText(nickName);
            binding.tvCountTwo.setText(nickName);
            // The profile belongs to the logged-in user. Member 2 uses the super icon and member 1
            // the other icon; any other positive value keeps whatever drawable imgIcon7 already
            // had, but still shows it.
            if (BaseApplication.getInstance().getUserId() == id) {//是自己
                binding.imgIcon5.setVisibility(View.VISIBLE);
                if (member > 0) {
                    if (member == 2) {
                        binding.imgIcon7.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));
                    } else if (member == 1) {//严选
                        binding.imgIcon7.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
                    }
                    binding.imgIcon7.setVisibility(View.VISIBLE);
                }else{
                    binding.imgIcon7.setVisibility(View.GONE);
                }
                // On one's own page, the teacher and assistant labels are only ever made visible
                // here, never hidden.
                if (isCertifiedTeacher == 1) {
                    binding.tvCountThree.setVisibility(View.VISIBLE);
                }
                if (isAssistant == 1) {
                    binding.tvName.setVisibility(View.VISIBLE);
                }
            } else {
                // For other users the badges follow a priority: a certified teacher shows only the
                // teacher label, an assistant only the assistant label, then membership, then the
                // plain case.
                if (isCertifiedTeacher == 1) {
                    binding.imgIcon7.setVisibility(View.GONE);
                    binding.imgIcon5.setVisibility(View.GONE);
                    binding.tvName.setVisibility(View.GONE);
                    binding.tvCountThree.setVisibility(View.VISIBLE);
                } else if (isAssistant == 1) {
                    binding.imgIcon7.setVisibility(View.GONE);
                    binding.imgIcon5.setVisibility(View.GONE);
                    binding.tvName.setVisibility(View.VISIBLE);
                    binding.tvCountThree.setVisibility(View.GONE);
                } else {
                    if (member > 0) {
                        if (member == 2) {
                            binding.imgIcon7.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_super));
                        } else if (member == 1) {//严选
                            binding.imgIcon7.setImageDrawable(UiUtils.getDrawable(R.drawable.comment_icon_yanxing));
                        }
                        binding.imgIcon7.setVisibility(View.VISIBLE);
                        binding.imgIcon5.setVisibility(View.VISIBLE);
                        binding.tvName.setVisibility(View.GONE);
                    } else {
                        //不是老师，也不是班助
                        binding.tvCountOne.setTextColor(UiUtils.getColor(R.color.black));
                        binding.imgIcon7.setVisibility(View.GONE);
                        binding.imgIcon5.setVisibility(View.VISIBLE);
                        binding.tvName.setVisibility(View.GONE);
                        binding.tvCountThree.setVisibility(View.GONE);
                    }
                }
            }
            major_name = user.getMajor_name();  // 专业
            college_name = user.getCollege_name();  // 学院
            second_category = user.getSecond_category();  // 科目
            //用户背景图
            ImageLoader.loadImage(activity, user.getCoverImage(), binding.imgIcon3, R.drawable.personal_bg1);
            final String imId = id + ImManager.getEnvSuffix();
            avatar = user.getAvatar();
            // An empty avatar leaves imgIcon1 as it is; local API paths get the image base URL
            // prefixed before loading.
            if (!StringUtils2.isEmpty(avatar)) {
                ImageLoader.loadWithPlaceholder(this,
                        StringUtils2.isLocalApiUrl(avatar) ? ApiEndpoints.imageBaseUrl + avatar : avatar,
                        binding.imgIcon1);
            }
            // Sends the avatar as it was received, without the base URL prefix added for display.
            ImManager.updateProfile(imId, nickName, avatar, new HttpUtil.HttpCallback<BaseCodeMsg>() {
                @Override
                public void onResponse(BaseCodeMsg result) {
                    handleCheckResult(result);
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }

                private void handleCheckResult(BaseCodeMsg result) {
                    // Only code 1 counts as success. On success, later chats are opened with
                    // shouldLoadImProfile false, and the user's profile is fetched from the
                    // Tencent IM friendship manager.
                    if (result == null || result.getCode() != 1) {
                        return;
                    }
                    shouldLoadImProfile = false;
                    List<String> imIds = new ArrayList<String>();
                    imIds.add(imId);
                    TIMFriendshipManager.getInstance().getUsersProfile(imIds, false, new TIMValueCallBack<List<TIMUserProfile>>() {
                        @Override
                        public void onError(int code, String desc) {
                        }

                        @Override
                        public void onSuccess(List<TIMUserProfile> profiles) {
                            handleProfiles(profiles);
                        }

                        private void handleProfiles(List<TIMUserProfile> profiles) {
                        }
                    });
                }
            });
        }
        // With a college, the line reads "college - major", the major being optional. Without a
        // college, it reads "学习科目:" plus the subject. A major with no college and no subject
        // passes this check but ends up hidden with empty text.
        if (TextUtils.isEmpty(major_name) && TextUtils.isEmpty(college_name) && TextUtils.isEmpty(second_category)) {
            binding.tvFollow.setVisibility(View.GONE);
            binding.tvFollow.setText("");
        } else {
            binding.tvFollow.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(20);
            if (!TextUtils.isEmpty(college_name)) {//先判断学院是否为空
                sb.append(college_name);
                if (!TextUtils.isEmpty(major_name)) {
                    sb.append(" - ").append(major_name);
                }
            } else {//学院为空
                if (!TextUtils.isEmpty(second_category)) {
                    sb.append("学习科目:").append(second_category);
                } else {
                    binding.tvFollow.setVisibility(View.GONE);
                }
            }
            binding.tvFollow.setText(sb);
        }
        // The levels string is parsed as an index into gradeIcons, e.g. "5" gives icon_grade5.
        // This makes imgIcon5 visible even where the teacher or assistant branch hid it.
        if (!StringUtils2.isEmpty(levels)) {//用户等级不为空
            binding.imgIcon5.setImageResource(gradeIcons[Integer.valueOf(levels)]);
            binding.imgIcon5.setVisibility(View.VISIBLE);
        }
        // Status -1 hides both follow views and the chat button and centers the name; any other
        // status shows the first follow view and styles it from the status.
        if (homeData.getAttStatus() == -1) {
            binding.followViewFirst.setVisibility(View.GONE);
            binding.followViewSecond.setVisibility(View.GONE);
            binding.tvCountTwo.setGravity(Gravity.CENTER);
            binding.imgBackground.setVisibility(View.GONE);
            binding.imgIcon4.setVisibility(View.VISIBLE);
        } else {
            binding.followViewFirst.setVisibility(View.VISIBLE);
            binding.imgIcon4.setVisibility(View.GONE);
            updateFollowButton(homeData.getAttStatus());
        }
    }

    /**
     * 更新关注按钮,再获取用户信息时和用户点击关注按钮点击时回调这个方法
     */
    private void updateFollowButton(int followType) {
        // Called when the profile loads and after each successful follow or unfollow. Values
        // outside 0 to 2 leave both buttons as they were.
        switch (followType) {
            case 0: //没有关注，还可以关注
                setFollowButtons(followType, "关注", R.drawable.bg_ask_follow, R.color.follow_text);
                break;
            case 1: //已经关注，再次点击取消关注
                setFollowButtons(followType, "已关注", R.drawable.bg_button6, R.color.tab_main_text_gray);
                break;
            case 2: //相互关注了
                setFollowButtons(followType, "相互关注", R.drawable.bg_button6, R.color.tab_main_text_gray);
                break;
        }
    }

    /**
     * 设置关注按钮信息
     */
    private void setFollowButtons(int followType, String text, int bg, int color) {
        // Both follow views get the same state. The second one shows only while not following,
        // with the name tvCountTwo left-aligned next to it; otherwise it is hidden and the name is
        // centered.
        binding.followViewFirst.setFollow(followType, text, bg, color);
        binding.followViewSecond.setFollow(followType, text, bg, color);
        if (followType != 0) {
            binding.followViewSecond.setVisibility(View.GONE);
            binding.tvCountTwo.setGravity(Gravity.CENTER);
        } else {
            binding.followViewSecond.setVisibility(View.VISIBLE);
            binding.tvCountTwo.setGravity(Gravity.LEFT);
        }
    }

    /**
     * 关注某人或者取消关注
     *
     * @param type 是关注或者取消关注
     */
    private void changeAttention(final int type) {
        // Needs loaded data; getUser() is then dereferenced directly for the target id.
        if (homeData == null) {
            return;
        }

        TimelineActions.sendFollow(this, homeData.getUser().getId(), type, new TimelineActions.SuccessCallback<FollowBean>() {
            @Override
            public void onSuccess(FollowBean result) {
                handleFollowResult(result);
            }

            // The status returned by the server is written into homeData first, so the next click
            // picks follow or unfollow correctly. Then the buttons are refreshed, and other
            // screens are told through an AttentionChangedEvent, a TimelineUpdateItemEvent whose
            // bean carries only the user id, and an "ERROETEXT_CHANGED" broadcast.
            private void handleFollowResult(FollowBean bean) {

                TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                TimelineDataBean.TimelineBean timeline = new TimelineDataBean.TimelineBean();
                timeline.setUser_id(homeData.getUser().getId());
                homeData.setAttStatus(bean.getAttentionStatus());
                event.timelineBean = timeline;
                updateFollowButton(bean.getAttentionStatus());
                postAttentionEvent(type);
                EventBus.getDefault().post(event);
                sendBroadcast(new Intent("ERROETEXT_CHANGED"));
            }
        });
    }

    /**
     * The event carries true for a follow and false for an unfollow.
     */
    private void postAttentionEvent(int type) {
        boolean flag = false;
        if (type == TimelineActions.FollowType.follow) {
            flag = true;
        } else {
            flag = false;
        }
        AttentionChangedEvent event = new AttentionChangedEvent(flag);

        EventBus.getDefault().post(event);
    }

    /**
     * Replaces the cover image with the URL from the event, using the same placeholder as
     * bindUserInfo.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(UserHomeThemeEvent event) {
        String url = event.url;
        ImageLoader.loadImage(activity, url, binding.imgIcon3, R.drawable.personal_bg1);
    }
}
