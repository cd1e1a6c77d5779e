/*
 * Withdrawal record list with a button to request a new withdrawal. As a BaseSmartRefreshActivity
 * subclass it supplies the URL, the userId parameter, Gson parsing and item extraction for the
 * base class's paged loading. The available amount arrives in the "money" intent extra. The
 * withdraw button first looks up the bound account and then opens WithDrawDialog with that amount,
 * or sends the user to BingdingAccountActivity if the lookup fails. The activity stays registered
 * with EventBus from onCreate to onDestroy, so a WithDrawRefreshEvent lowers the amount and
 * refreshes the list.
 */
package com.cybevel.cloudinstitute.ui.activity.earnings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.earnings.WithdrawAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseSmartRefreshActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.earnings.AccountData;
import com.cybevel.cloudinstitute.data.earnings.Withdraw;
import com.cybevel.cloudinstitute.data.earnings.WithdrawListData;
import com.cybevel.cloudinstitute.event.earnings.WithDrawRefreshEvent;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsUtil;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.earnings.WithDrawDialog;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.nav.StatusBarUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithdrawActivity extends BaseSmartRefreshActivity<WithdrawListData, Withdraw> {
    private TextView withdrawButton;
    /**
     * Starts as the intent extra, 0 when absent, and changes only through withdraw events.
     */
    private double money;
    private EarningModel earningModel;

    @Override
    protected int getLayoutId() {
        return R.layout.withdraw_activity_smart_refesh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so the check keeps that from
        // happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.setStatusBarMode(this, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0，通过设置flag来设置状态栏文字黑色或者白色
            StatusBarUtils.setStatusBarDark(true, this);
        }
        earningModel = new EarningModel();
        setTitle("提现记录");
        money = getIntent().getDoubleExtra("money", 0);
        setAdapter(new WithdrawAdapter(mContext, R.layout.item_advance_layout, getDataList()));
        reload(false);
        withdrawButton = (TextView) findViewById(R.id.tvWithdraw);
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.recordEvent("mine_lighthouse_action_look_profit_record_cash_click");
                // initViews runs the account lookup again on every tap; no result is kept between
                // taps.
                initViews();
            }
        });

    }

    private void initViews() {
        earningModel.getUserAccount(new EarningModel.OnGetUserAccountListener() {
            @Override
            public void getDataSuccess(AccountData.AFBAccount afbAccount) {
                // The dialog gets the current money value, which earlier withdraw events may
                // already have lowered.
                new WithDrawDialog(mContext, money).show();
            }

            @Override
            public void getDataFailure() {
                // Any failed lookup is treated as having no bound account.
                ToastUtil.show(mContext, "请先绑定支付宝账户");
                Intent intent = new Intent(mContext, BingdingAccountActivity.class);
                mContext.startActivity(intent);

            }
        });

    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.advancelistUrl;
    }

    @Override
    public List<Withdraw> parseList(WithdrawListData withdrawListData) {

        // Returns null for a missing body, missing data or an empty item list, so the base class
        // gets one value for all three cases.
        if (withdrawListData == null) {
            return null;
        }
        WithdrawListData.WithdrawData withdrawDatas = withdrawListData.getData();
        if (withdrawDatas == null) {
            return null;
        }
        ArrayList<Withdraw> items = withdrawDatas.getItems();
        return items == null || items.size() <= 0 ? null : items;


    }

    @Override
    public WithdrawListData parseResponse(String s) {
        return GsonProvider.getGson().fromJson(s, WithdrawListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        int userId = BaseApplication.getInstance().getUserId();
        HttpParamsMap paramsMap = new HttpParamsMap();
        paramsMap.put("userId", String.valueOf(userId));
        return paramsMap;
    }

    @Override
    public boolean[] checkResponse(WithdrawListData withdrawListData) {
        // The first flag accepts codes 1 and 20002. The second is true only when a body was parsed
        // but its data is null, so a null body gives false, false.
        return new boolean[]{withdrawListData != null && (withdrawListData.getCode() == 1 || withdrawListData.getCode() == 20002), withdrawListData != null && withdrawListData.getData() == null};
    }

    @Override
    protected int getStartPage() {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return "暂无数据";
    }

    /**
     * EventBus calls this on the main thread because of the onEventMainThread name; the event's
     * amount is subtracted from money before the list refresh.
     */
    public void onEventMainThread(WithDrawRefreshEvent event) {
        if (event != null) {
            // String.valueOf gives the double's short decimal form, so 30.5 enters BigDecimal as
            // exactly 30.5 instead of its longer binary value.
            BigDecimal decimal = new BigDecimal(String.valueOf(event.getMoney()));
            // The result is decimal subtraction, e.g. 100.0 - 30.5 = 69.5. Nothing stops it
            // from going below zero.
            money = BigDecimal.valueOf(money).subtract(decimal).doubleValue();
            autoRefresh();
        }
    }
}
