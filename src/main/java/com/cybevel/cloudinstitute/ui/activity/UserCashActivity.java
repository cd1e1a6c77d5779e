/*
 * Shows the user's cash earnings screen: a header with the available and frozen amounts, a
 * withdraw button, and a two-page pager with an income list and a withdrawal record list under a
 * sliding indicator. The header values and the hasAuthBinding flag arrive as UpdateCashEvent posts
 * on EventBus. The activity subscribes in onCreate and unsubscribes in onDestroy. The withdraw
 * button opens WithdrawActivity only while hasAuthBinding is true. Otherwise it shows a dialog
 * that starts Alipay authorization, and the result comes back through the AuthCodeCallback
 * methods, which set the flag for the next tap.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.MoneyBaseBinding;
import com.cybevel.cloudinstitute.event.UpdateCashEvent;
import com.cybevel.cloudinstitute.interf.AuthCodeCallback;
import com.cybevel.cloudinstitute.ui.fragment.CashProfitFragment;
import com.cybevel.cloudinstitute.ui.fragment.WithdrawRecordFragment;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.pay.alipay.AliPayAuthHelper;
import com.cybevel.yidian.nav.StatusBarUtils;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金收益主界面
 */

public class UserCashActivity extends DataBindingBaseActivity<MoneyBaseBinding> implements AuthCodeCallback {
    /**
     * Starts false, so until an UpdateCashEvent or an authorization result sets it, every withdraw
     * tap shows the bind dialog instead of opening withdrawal.
     */
    private boolean hasAuthBinding; //标示是否已进行过授权绑定

    /**
     * Read by position in getViewForTab, so the order must match the fragments list:
     * CashProfitFragment at 0 and WithdrawRecordFragment at 1.
     */
    private String[] tabTitles = new String[]{"现金收益", "提现记录"};
    /**
     * Filled in initViews before the adapter is attached, because the adapter takes both its page
     * count and its pages from this list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Set in initViews before the adapter is created; getViewForTab needs it to inflate tab views.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_cash;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // The fullscreen layout flag and the dark status bar icons are applied only on API 23 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarDark(true, this);
        }
        // Must be registered for the header to receive amounts and for the withdraw button ever to
        // unlock; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        initViews();
        needFullScreen();
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    private void initViews() {
        binding.imgBack.setOnClickListener(this);
        binding.tvRecharge.setText("提现");
        binding.tvRecharge.setOnClickListener(this);
        //设置indicator
        int fragmentIndicatorColor = UiUtils.getColor(R.color.indicator_color_main);
        // Indicator bar in the main indicator color, 2dp tall and narrowed to 12dp wide.
        com.indicator.view.indicator.slidebar.ColorBar slideBar = new com.indicator.view.indicator.slidebar.ColorBar(activity, fragmentIndicatorColor, DensityUtil.dpToPx(2.0F));
        slideBar.setWidth(DensityUtil.dpToPx(12.0F));
        binding.fragmentIndicator.setScrollBar(slideBar);

        //现金收益
        fragments.add(new CashProfitFragment());
        //提现记录
        fragments.add(new WithdrawRecordFragment());

        int colorTab1Main = UiUtils.getColor(R.color.tab_main_text1);
        int colorTab2Main = UiUtils.getColor(R.color.tab_top_text_1);
        float bottomSize = 16.0F;
        // Selected and unselected tabs both use 16, so switching tabs changes only the text
        // colour.
        binding.fragmentIndicator.setOnTransitionListener(new com.indicator.view.indicator.transition.OnTransitionTextListener()
                .setColor(colorTab1Main, colorTab2Main).setSize(bottomSize, bottomSize));
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        binding.viewPagerContent.setOffscreenPageLimit(2);
        //给ViewPage和ViewPageIndicator绑定数据
        com.indicator.view.indicator.IndicatorViewPager indicatorViewPager = new com.indicator.view.indicator.IndicatorViewPager(binding.fragmentIndicator, binding.viewPagerContent);
        inflater = LayoutInflater.from(activity);

        CashTabAdapter cashTabAdapter = new CashTabAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(cashTabAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new com.indicator.view.indicator.IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Only two pages exist; each selection logs its own analytics key, and any other
                // index is ignored.
                switch (currentItem) {
                    case 0:
                        AnalyticsTracker.record("bkt_mine_cash_income_click");
                        break;

                    case 1:
                        AnalyticsTracker.record("bkt_mine_cash_expend_click");
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to this method on the main thread because of its name, so it can update
     * the views directly. A null event leaves everything as it was. Concatenating with an empty
     * string turns each amount into text, whatever its numeric type.
     */
    public void onEventMainThread(UpdateCashEvent updateCashEvent) {
        if (updateCashEvent != null) {
            binding.tvConins.setText(updateCashEvent.getMoney() + "");
            binding.tvCash.setText(updateCashEvent.getBalanceFrozen() + "");
            hasAuthBinding = updateCashEvent.isHas_authorization_binding();
        }
    }

    @Override
    public void onShowAuthCode(String code) {
        // Only the exact string "200" marks the account as bound. For example, "400" sets the flag
        // false, and so does null, because the constant is on the left of equals.
        if ("200".equals(code)) {
            hasAuthBinding = true;
        } else {
            hasAuthBinding = false;
        }
    }

    @Override
    public void onFailed() {
        // A failed authorization leaves the flag false, so the next withdraw tap shows the bind
        // dialog again.
        hasAuthBinding = false;
    }

    @Override
    public void onClick(View v) {
        // Only the back and withdraw views have this listener set in initViews.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_recharge:
                // The withdraw analytics event is recorded only when the account is bound and
                // WithdrawActivity actually opens.
                if (hasAuthBinding) {
                    AnalyticsTracker.record("bkt_mine_cash_withdraw_click");
                    Intent intent = new Intent(activity, WithdrawActivity.class);
                    startActivity(intent);
                } else {
                    showBindAlipayDialog();
                }
                break;
        }
    }

    private void showBindAlipayDialog() {
        // Reuses this confirm dialog with custom texts; only the confirm button gets a listener
        // here.
        DeleteSubjectDialog deleteSubjectDialog = new DeleteSubjectDialog(activity);
        deleteSubjectDialog.setTexts("你还未绑定支付宝，请绑定后再提现", "绑定支付宝", "取消");
        deleteSubjectDialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                bindAlipay();
            }
        });
        deleteSubjectDialog.show();
    }

    private void bindAlipay() {
        // This activity is the helper's context, and it is also the callback passed to
        // requestAuth, so the outcome arrives in onShowAuthCode or onFailed. The account type 1 is
        // passed on as it stands.
        AliPayAuthHelper aliPayAuthHelper = new AliPayAuthHelper(this, true);
        int accountType = 1;
        aliPayAuthHelper.setAccountType(accountType);
        aliPayAuthHelper.requestAuth(this);

    }

    /**
     * Inner class so it can read the outer fragments, tabTitles and inflater fields directly.
     */
    private class CashTabAdapter extends com.indicator.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment fragment;

        public CashTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given. The inflated tab_top root is cast to
            // TextView, so that layout's root must be a TextView.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tab_top, container, false);
            }
            ((TextView) convertView).setText(tabTitles[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            if (fragment == null) {
                fragment = fragments.get(position);
            }
            // Returns the list entry for each position, so the pager always gets the same two
            // fragment instances.
            return fragments.get(position);
        }
    }

}
