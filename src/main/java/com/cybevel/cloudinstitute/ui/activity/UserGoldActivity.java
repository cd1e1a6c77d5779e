/*
 * Shows the user's gold coin center: the current gold count, a three-tab pager of income, spending
 * and recharge records, and entry points to gold missions, the gold shop and recharge. The count
 * is fetched through UserInfoModel on each onResume and each time an "UPDATA_GOLD" broadcast
 * arrives. On success it is stored in userGold and shown. The broadcast also posts an AnyEventType
 * on EventBus so that other subscribers can refresh. The receiver is registered in onCreate and
 * unregistered in onDestroy. The model is created in onCreate, so it exists by the time onResume
 * first requests user info.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.GoldCenterBaseBinding;
import com.cybevel.cloudinstitute.event.AnyEventType;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.ui.activity.goldshop.GoldShopActivity;
import com.cybevel.cloudinstitute.ui.fragment.EarningsLogFragment;
import com.cybevel.cloudinstitute.ui.fragment.PurchaseTabFragment;
import com.cybevel.cloudinstitute.ui.fragment.RechargeRecordFragment;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.EventAnalytics;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.xtablayout.XTabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserGoldActivity extends DataBindingBaseActivity<GoldCenterBaseBinding> implements UserInfoModel.GetUserInfoListener {
    /**
     * Holds the last successfully fetched gold count and stays 0 until the first success. A failed
     * fetch does not change it.
     */
    private int userGold;
    /**
     * getPageTitle reads these by position, matching the fragment order added in initTabs.
     */
    private String[] tabTitles = new String[]{"收入", "支出", "充值记录"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private GoldPagerAdapter pagerAdapter;
    private UserInfoModel userInfoModel;

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarDark(true, this);
        }
        // The action must match the sender's string exactly; onReceive checks the same string
        // again before acting.
        IntentFilter intentFilter = new IntentFilter("UPDATA_GOLD");
        registerReceiver(goldReceiver, intentFilter);
        initTabs();
        needFullScreen();
        // Must run in onCreate, because onResume calls requestUserInfo straight after it and needs
        // userInfoModel.
        initUserInfoModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            //金币任务
            case R.id.llGoldMission:
                EventAnalytics.recordEvent("coin_index_coin_mission_click");
                startActivity(new Intent(this, MyMembership.class));
                break;
            //金币商城
            case R.id.llGoldShop:
                EventAnalytics.recordEvent("coin_index_coin_shop_click");
                Intent intent = new Intent(activity, GoldShopActivity.class);
                // The shop receives the last fetched count. If no fetch has succeeded yet, it
                // receives 0.
                intent.putExtra("count", userGold);
                startActivity(intent);
                break;
            //充值
            case R.id.tv_recharge:
                openRecharge();
                break;
        }
    }

    /**
     * 设置点击事件和标签页
     */
    private void initTabs() {
        setTitle("学金币");
        binding.imgBack.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.llGoldShop.setOnClickListener(this);
        binding.llGoldMission.setOnClickListener(this);
        fragments.add(new EarningsLogFragment());
        fragments.add(PurchaseTabFragment.newInstance());
        fragments.add(new RechargeRecordFragment());
        // With three pages, a limit of 2 keeps every visited fragment alive on either side of the
        // current page.
        binding.viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new GoldPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        // Tabs are built from the adapter's page titles, so tab order follows tabTitles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting a tab moves the pager explicitly in this listener.
                binding.viewPager.setCurrentItem(position);
                // Only income and spending are logged; position 2, the recharge records, records
                // nothing.
                switch (position) {
                    case 0: //收入
                        AnalyticsTracker.record("bkt_mine_coin_income_click");
                        break;

                    case 1: //支出
                        AnalyticsTracker.record("bkt_mine_coin_expend_click");
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void initUserInfoModel() {
        userInfoModel = new UserInfoModel(activity);
    }

    private final BroadcastReceiver goldReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context,
                              Intent intent) {
            String action = intent.getAction();
            // A null or empty action returns before equals is called on it.
            if (StringUtils2.isEmpty(action)) return;
            if (action.equals("UPDATA_GOLD")) {
                // Refreshes this screen's count and also notifies EventBus subscribers.
                requestUserInfo();
                postGoldEvent();
            }
        }
    };

    /**
     * 告知界面金币信息发生变更，刷新金币数量
     */
    protected void postGoldEvent() {
        // The event carries only the integer code 5000 and no gold value.
        AnyEventType refreshGoldEvent = new AnyEventType(5000);
        EventBus.getDefault().post(refreshGoldEvent);
    }

    private void requestUserInfo() {
        // The 0 argument is passed as it stands; this activity receives the success or failure
        // callback.
        userInfoModel.getUserInfo(0, this);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Expects a non-null user inside the response. The same value is stored for the shop and
        // shown in the header.
        userGold = userInfo.getUser().getUserGold();
        binding.tvGold.setText(String.valueOf(userInfo.getUser().getUserGold()));
    }

    @Override
    public void getUserInfoFailure() {
        // The text shows "0.0", but userGold keeps its old value. For example, after a successful
        // fetch of 120, a failed fetch displays 0.0 while the shop would still receive 120.
        binding.tvGold.setText(String.valueOf(0.0));
        ToastUtil.show(activity, "获取信息失败,请检查网络!");
    }

    private class GoldPagerAdapter extends FragmentPagerAdapter {


        public GoldPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands the pager the same list instance for each position rather than creating a
            // fresh fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as coming back from recharge or the shop, so
        // the count is re-fetched.
        requestUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        this.unregisterReceiver(goldReceiver);
    }

    /**
     * 打开充值界面
     */
    private void openRecharge() {
        EventAnalytics.recordEvent("coin_index_recharge_click");
        AnalyticsTracker.record("bkt_mine_coin_pay_click");
        // Stores the label 我的账户 through SpUtil before the recharge screen starts, so the value is
        // already saved when it opens.
        SpUtil.putString(activity, "recharge_amount", "recharge_amount", "我的账户");
        Intent intent = new Intent(activity, RechargeGoldCoinActivity.class);
        // The bundle is empty, so the intent carries no extras.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
