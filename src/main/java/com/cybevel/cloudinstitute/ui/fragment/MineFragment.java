/*
 * Builds the account tab: a header bound from the current user and a list of rows generated from
 * the static MENU table. refreshUser picks the signed-out or signed-in header, binds the stored
 * user at once and asks UserInfoModel for a server copy. That copy comes back to
 * getUserInfoSuccess and goes through the same bindUser. The refresh runs when the view is created
 * and again on tab-tap, login and logout events from EventBus, which is registered in
 * onViewCreated and unregistered in onDestroy. Header and menu clicks that need an account go
 * through checkLogin, which shows a toast and starts sign-in when nobody is logged in.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.FragmentTabCenterBinding;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.LogoutSuccessEvent;
import com.cybevel.cloudinstitute.event.vip.ClickTabCenterTabEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.FavoritePointActivity;
import com.cybevel.cloudinstitute.ui.activity.FeedBackActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.LighthouseActionActivity;
import com.cybevel.cloudinstitute.ui.activity.LoadVideoActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.medal.NewMyMedalActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.ui.activity.AskManageActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;

import de.greenrobot.event.EventBus;

/**
 * The "me" tab: the user's header (avatar, name, level, counts, VIP state) and one row for each
 * of the user's own pages. Rows marked for login send a signed-out user to sign in first.
 */
public class MineFragment extends BaseBindingFragment<FragmentTabCenterBinding> implements UserInfoModel.GetUserInfoListener {

    /**
     * One menu row: its label, the activity class started on tap, and whether a login is needed
     * before starting it.
     */
    private static final class MenuItem {
        final String title;
        final Class<?> target;
        final boolean needLogin;

        MenuItem(String title, Class<?> target, boolean needLogin) {
            this.title = title;
            this.target = target;
            this.needLogin = needLogin;
        }
    }

    /**
     * Rows appear in this order. buildMenu and openMenu read only this table, so adding an entry
     * adds a working row. The five entries marked false (video download, share, feedback, contact,
     * about) open without a login.
     */
    private static final MenuItem[] MENU = {
            new MenuItem("我的学金币", UserGoldActivity.class, true),
            new MenuItem("我的现金", UserCashActivity.class, true),
            new MenuItem("购买记录", BoughtExamPointActivity.class, true),
            new MenuItem("我的优惠券", CouponActivity.class, true),
            new MenuItem("兑换中心", IntegrationMarketActivity.class, true),
            new MenuItem("错题记录", ErrorExamActivity.class, true),
            new MenuItem("我的笔记", MyNoteListActivity.class, true),
            new MenuItem("我的收藏", FavoritePointActivity.class, true),
            new MenuItem("我的勋章", NewMyMedalActivity.class, true),
            new MenuItem("视频下载", LoadVideoActivity.class, false),
            new MenuItem("问答管理", AskManageActivity.class, true),
            new MenuItem("问答收藏", YDXXCollectActivity.class, true),
            new MenuItem("我的二维码", QRCodeActivity.class, true),
            new MenuItem("分享有奖", SharePrizeActivity.class, false),
            new MenuItem("灯塔计划", LighthouseActionActivity.class, true),
            new MenuItem("个人信息", InformationActivity.class, true),
            new MenuItem("账号管理", MemberInfoActivity.class, true),
            new MenuItem("意见反馈", FeedBackActivity.class, false),
            new MenuItem("联系我们", ContactUsActivity.class, false),
            new MenuItem("关于我们", AboutUs.class, false),
    };

    private UserInfoModel userInfoModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_center;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Made once per view; refreshUser uses it for each server request.
        userInfoModel = new UserInfoModel(getActivity());
        // The empty layout stays hidden, so the header and menu show even before any data arrives.
        binding.emptyLayoutCenter.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        // onClick below tells these header views apart by their ids.
        binding.rlUnlogin.setOnClickListener(this);
        binding.tvFastLogin.setOnClickListener(this);
        binding.rlUserInfo.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.llAttentionCount.setOnClickListener(this);
        binding.llFansCount.setOnClickListener(this);
        binding.llTimelineCount.setOnClickListener(this);
        binding.relVipContainer.setOnClickListener(this);
        binding.tvVipEntrance.setOnClickListener(this);
        // The included item layout's root must be a LinearLayout, or the cast fails; buildMenu
        // fills it with the generated rows.
        buildMenu((LinearLayout) binding.tabCentreItemBinding.getRoot());
        // First fill of the header, from the stored user and then from the server.
        refreshUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Clears the container first, so a rebuild does not duplicate rows. It then adds, for each
     * MENU entry, a text row followed by a divider, so the 20 entries give 40 children.
     */
    private void buildMenu(LinearLayout container) {
        container.setOrientation(LinearLayout.VERTICAL);
        container.removeAllViews();
        // dp values are converted to pixels once, outside the loop, and shared by every row.
        int paddingH = DensityUtil.dp2px(16);
        int paddingV = DensityUtil.dp2px(14);
        for (final MenuItem item : MENU) {
            TextView row = new TextView(getActivity());
            row.setText(item.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(Color.parseColor("#FF333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(paddingH, paddingV, paddingH, paddingV);
            // The lambda captures this iteration's item, so each row opens its own entry.
            row.setOnClickListener(v -> openMenu(item));
            container.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(getActivity());
            divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            // The divider height is 1 raw pixel, not 1 dp.
            container.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it shows the not-logged-in toast, opens
     * sign-in and returns false, so callers stop.
     */
    private boolean checkLogin() {
        if (BaseApplication.getInstance().isLoggedIn()) {
            return true;
        }
        ToastUtil.show(getActivity(), R.string.unlogin);
        SignInNavigator.startSignIn(getActivity());
        return false;
    }

    private void openMenu(MenuItem item) {
        // Only entries marked needLogin are checked; the others start their activity directly.
        if (item.needLogin && !checkLogin()) {
            return;
        }
        startActivity(new Intent(getActivity(), item.target));
    }

    /**
     * Shows the stored user at once and asks the server for fresh counts; a signed-out user sees
     * the sign-in row.
     */
    private void refreshUser() {
        // Events can arrive while no view is bound; without this check the binding calls below
        // would fail.
        if (binding == null) {
            return;
        }
        // Signed out: the header is reset to zero counts and the not-opened VIP texts, so values
        // from a previous user do not linger after a logout.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            binding.rlUnlogin.setVisibility(View.VISIBLE);
            binding.rlUserInfo.setVisibility(View.GONE);
            binding.tvAttentionCount.setText("0");
            binding.tvFansCount.setText("0");
            binding.tvTimelineCount.setText("0");
            binding.tvVipUserState.setText("未开通");
            binding.tvVipEntrance.setText("立即开通");
            return;
        }
        binding.rlUnlogin.setVisibility(View.GONE);
        binding.rlUserInfo.setVisibility(View.VISIBLE);
        // The stored user is shown immediately so the header is never blank while the request
        // runs.
        bindUser(BaseApplication.getInstance().getCurrentUser());
        // The answer arrives through getUserInfoSuccess or getUserInfoFailure on this fragment.
        userInfoModel.getUserInfo(0, this);
    }

    private void bindUser(User user) {
        if (user == null || binding == null) {
            return;
        }
        // Both a null user and a missing view are ignored, since this runs from server callbacks
        // as well as from refreshUser.
        binding.ivAvatar.setUserInfo(user.getId(), user.getNick_name());
        // The avatar URL is set only when non-empty; otherwise the avatar view keeps what
        // setUserInfo gave it.
        if (!StringUtils2.isEmpty(user.getAvatar())) {
            binding.ivAvatar.setAvatarUrl(user.getAvatar());
        }
        binding.tvUserName.setText(user.getNick_name());
        binding.tvOnlyName.setText(user.getNick_name());
        // A level of "3" shows as "Lv3". An empty level shows nothing rather than a bare "Lv".
        binding.tvLevel.setText(StringUtils2.isEmpty(user.getLevels()) ? "" : "Lv" + user.getLevels());
        binding.tvSchoolName.setText(StringUtils2.isEmpty(user.getCollege_name()) ? "" : user.getCollege_name());
        binding.tvAttentionCount.setText(String.valueOf(user.getFollowerCount()));
        binding.tvFansCount.setText(String.valueOf(user.getFansCount()));
        binding.tvTimelineCount.setText(String.valueOf(user.getDynamicCount()));
        // Any positive isVip counts as VIP, while the teacher badge needs exactly 1.
        boolean vip = user.getIsVip() > 0;
        binding.ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
        binding.ivTeacher.setVisibility(user.getIsCertifiedTeacher() == 1 ? View.VISIBLE : View.GONE);
        binding.tvVipUserState.setText(vip ? "已开通" : "未开通");
        binding.tvVipEntrance.setText(vip ? "查看权益" : "立即开通");
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // The reply may come after the fragment is detached; isAdded stops binding to a fragment
        // that is no longer shown.
        if (isAdded() && userInfo != null) {
            bindUser(userInfo.getUser());
        }
    }

    /**
     * On failure the stored user bound earlier stays on screen.
     */
    @Override
    public void getUserInfoFailure() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These two views are only visible when signed out, and they go straight to sign-in
        // without the toast.
        if (id == R.id.rl_unlogin || id == R.id.tv_fast_login) {
            SignInNavigator.startSignIn(getActivity());
            return;
        }
        // Every other header view needs an account; checkLogin already redirects to sign-in when
        // there is none.
        if (!checkLogin()) {
            return;
        }
        int uid = BaseApplication.getInstance().getUserId();
        if (id == R.id.rl_user_info) {
            startActivity(new Intent(getActivity(), KBMemberInfoActivity.class));
        } else if (id == R.id.iv_avatar || id == R.id.ll_timeline_count) {
            // The avatar and the timeline count both open the user's own home page.
            UserHomeActivity.start(getActivity(), uid);
        } else if (id == R.id.ll_attention_count || id == R.id.ll_fans_count) {
            Intent intent = new Intent(getActivity(), UserRelationActivity.class);
            intent.putExtra("uid", uid);
            // The fans count opens relation_type 0 and the attention count opens 1, on the same
            // activity.
            intent.putExtra("relation_type", id == R.id.ll_fans_count ? 0 : 1);
            startActivity(intent);
        } else if (id == R.id.relVipContainer || id == R.id.tvVipEntrance) {
            startActivity(new Intent(getActivity(), SecondVipDetailActivity.class));
        }
    }

    /**
     * MainActivity posts this each time the tab is tapped.
     */
    public void onEventMainThread(ClickTabCenterTabEvent event) {
        // Each tap refetches, so counts changed on other screens show up when the user returns to
        // the tab.
        refreshUser();
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // Switches the header from the sign-in row to the new user.
        refreshUser();
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        // Clears the header back to the signed-out state.
        refreshUser();
    }
}
