/*
 * Earnings summary screen. It shows total income and the summed amount from CashData.Cash, each
 * formatted to two decimals, and links to the account, commission, promotion and withdraw-record
 * screens. The loaded Cash is kept in a field so the withdraw link can pass its sum amount as the
 * "money" extra that WithdrawActivity reads. Earnings load in onCreate and again in every
 * onResume, so the totals refresh after the user returns from another screen.
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.earnings.CashData;
import com.cybevel.cloudinstitute.databinding.EarningsBaseBinding;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.yidian.nav.StatusBarUtils;

import java.text.DecimalFormat;

public class MyEarningsActivity extends DataBindingBaseActivity<EarningsBaseBinding> {

    private EarningModel earningModel;
    /**
     * Null until the first successful load; the withdraw click handler covers that case by sending
     * 0.0.
     */
    private CashData.Cash cash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarMode(this, false, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0，通过设置flag来设置状态栏文字黑色或者白色
            StatusBarUtils.setStatusBarDark(true, this);
        }
        initModel();
        bindClickListeners();
        loadEarnings();
        needFullScreen();
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }

    @Override
    protected boolean isRawRootView() {
        return true;
    }

    private void bindClickListeners() {
        binding.backImage.setOnClickListener(view -> finish());
        binding.accountLayout.setOnClickListener(view -> {
            AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_account_click");
            Intent accountIntent = new Intent(activity, BingdingAccountActivity.class);
            activity.startActivity(accountIntent);
        });
        binding.commissionLayout.setOnClickListener(view -> {
            AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_detail_click");
            Intent commissionIntent = new Intent(activity, CommissionListActivity.class);
            activity.startActivity(commissionIntent);
        });
        binding.recommendLayout.setOnClickListener(view -> {
            AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_extension_click");
            Intent recommendIntent = new Intent(activity, RecommendDataActivity.class);
            activity.startActivity(recommendIntent);
        });
        binding.withdrawLayout.setOnClickListener(view -> {
            AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_record_click");
            Intent withdrawIntent = new Intent(activity, WithdrawActivity.class);
            // If the user taps before the earnings arrive, WithdrawActivity gets 0.0 as its
            // starting amount.
            if (cash == null) {
                withdrawIntent.putExtra("money", 0.0);
            } else {
                withdrawIntent.putExtra("money", cash.getSumAmount());
            }
            activity.startActivity(withdrawIntent);
        });
    }

    private void initModel() {
        earningModel = new EarningModel();
    }

    private void loadEarnings() {
        earningModel.getEarnings(new EarningModel.GetEarningsListener() {
            @Override
            public void onSuccess(CashData.Cash cash) {
                MyEarningsActivity.this.cash = cash;
                // The pattern 0.00 always prints two decimals and at least one integer digit; for
                // example 12.5 becomes 12.50 and 0.456 becomes 0.46.
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                binding.totalEarningsText.setText(String.valueOf(decimalFormat.format(cash.getTotalIncome())));
                binding.totalWithdrawText.setText(String.valueOf(decimalFormat.format(cash.getSumAmount())));
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With the call in onCreate, the first start sends two earnings requests; each later
        // resume sends one.
        loadEarnings();
    }
}
