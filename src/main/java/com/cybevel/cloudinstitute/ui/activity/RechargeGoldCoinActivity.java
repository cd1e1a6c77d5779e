/*
 * Lists gold coin recharge packages with the user's current balance in a header, loading both from
 * the gold activity endpoint through the pull-to-refresh base activity. Each response is parsed
 * into a BalanceGlod, which updates the header and supplies the list rows and the result flags.
 * Rows pay through Alipay via payCallback; on success the page broadcasts CHANGE_GOLD and
 * UPDATA_GOLD, posts a RefreshRechargeEvent and closes. A broadcast receiver and an EventBus
 * subscription, both registered in onCreate and released in onDestroy, let other code close the
 * page, mark a failure or force a reload.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.GoldPayAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.BalanceGlod;
import com.cybevel.cloudinstitute.data.PageGold;
import com.cybevel.cloudinstitute.data.PageGoldActivity;
import com.cybevel.cloudinstitute.event.RefreshRechargeEvent;
import com.cybevel.cloudinstitute.event.UpdateRechargeEvent;
import com.cybevel.cloudinstitute.event.WebViewRefreshEvent;
import com.cybevel.cloudinstitute.ui.im.ImManager;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute.util.analysis.ClickStatistics;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.json.GsonProvider;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.pay.alipay.AlipayCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 充值页面
 */

public class RechargeGoldCoinActivity extends BasePullToListViewActivity {

    private LinearLayout headerLayout;
    private TextView goldTextView;
    private TitleBar titleBar;//标题栏
    private String orderId;
    /**
     * Handles the two actions registered in onCreate: the close action finishes the page, and the
     * failure action switches the empty layout to error type 9, the same state onFail uses.
     */
    private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("RECHARGEGOLD_COLSE")) {
                finish();
            } else if (action.equals(" RECHARGE_FAILURE")) {
                emptyLayout.setErrorType(9);
            }
        }
    };

    @Override
    public Object parseResponse(String response) {
        // parseList and checkResponse both cast their argument to BalanceGlod, so they rely on
        // receiving the object built here.
        return parseBalance(response);
    }


    @Override
    public List parseList(Object data) {
        return getPageGoldList((BalanceGlod) data);
    }

    @Override
    public boolean[] checkResponse(Object result) {
        return checkRechargeResult((BalanceGlod) result);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both action strings must match the ones compared in rechargeReceiver character for
        // character, or the receiver gets the broadcast but takes neither branch.
        IntentFilter filter = new IntentFilter("RECHARGEGOLD_COLSE");
        filter.addAction(" RECHARGE_FAILURE");
        registerReceiver(rechargeReceiver, filter);

        EventBus.getDefault().register(this);

        // initTitleBar sets the titleBar field that initListeners uses, so it has to run first.
        initTitleBar();
        initListeners();

        // The header is added before setAdapter, since older ListView versions reject
        // addHeaderView once an adapter is set.
        initHeader();
        setAdapter(new GoldPayAdapter(this, getDataList(), R.layout.item_gold_coin, payCallback));
        reload(false);
    }

    private void initHeader() {
        headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_gold_coin_header, null, false);
        goldTextView = (TextView) headerLayout.findViewById(R.id.tv_gold_icon);
        getListView().addHeaderView(headerLayout); // 为ListView添加HeaderView
    }

    @Override
    public String getUrl() {
        return ApiEndpoints.BASE_URL + ApiEndpoints.goldActivity;
    }

    public List<PageGold> getPageGoldList(BalanceGlod result) {
        PageGoldActivity pageGoldActivity = result.getPageGoldActivity();
        // Returns null when the response has no PageGoldActivity; otherwise returns that block's
        // package list.
        if (pageGoldActivity == null) return null;
        return pageGoldActivity.getList();
    }

    public BalanceGlod parseBalance(String response) {
        BalanceGlod balance = GsonProvider.getGson().fromJson(response, BalanceGlod.class);
        showGoldCount(balance);
        return balance;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        // type is always "0" and uid is the logged-in user's id, both sent as strings.
        params.put("type", String.valueOf(0));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    public boolean[] checkRechargeResult(BalanceGlod pageGold) {
        boolean isClearData;
        boolean isReset = false;
        // The first flag is true only for a non-null result whose code is 1 or 20002, so code
        // 20002 gives {true, false} while a null result or code 0 gives {false, false}; the second
        // flag is always false.
        isClearData = pageGold != null && (pageGold.getCode() == 1 || pageGold.getCode() == 20002);

        boolean[] checkReult = {isClearData, isReset};
        return checkReult;
    }


    private void initListeners() {
        // 点击标题栏右边按钮(充值帮助)
        titleBar.setOnRightButtonListener(new TitleBar.OnRightButtonListener() {
            @Override
            public void onClick() {
                ClickStatistics.onClickEvent("bkt_personaihomepage_rechargehelp_click");

                ImManager.openKefuChat(RechargeGoldCoinActivity.this);

            }
        });

        emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // The loading state is shown before refreshDelayed, so the retry is visible while
                // the request is pending.
                emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                refreshDelayed();
            }
        });
    }

    private void initTitleBar() {
        titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
        titleBar.setTitle("充值学金币");
        titleBar.setRight("充值帮助");
        titleBar.setRightColor(R.color.black);
        titleBar.getRightTitleTextView().setTextSize(16);
        getPullToRefreshListView().setScrollLoadEnabled(false);
        getListView().setDividerHeight(1);
    }

    public void onEventMainThread(UpdateRechargeEvent event) {
        // Any non-null UpdateRechargeEvent posted on EventBus takes the same loading-then-refresh
        // path as the empty layout's retry.
        if (event != null) {
            emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
            refreshDelayed();
        }
    }

    /**
     * 通知客户端更新学金币数量
     */
    private void notifyGoldChanged(String consumTime) {
        // Both broadcasts are sent without extras; only their action names tell receivers that the
        // balance changed.
        sendGoldChangeBroadcast();
        sendGoldUpdateBroadcast();
        EventBus.getDefault().post(new RefreshRechargeEvent());
    }

    protected void sendGoldChangeBroadcast() {
        Intent changeIntent = new Intent("CHANGE_GOLD");
        sendBroadcast(changeIntent);
    }

    protected void sendGoldUpdateBroadcast() {
        Intent relation = new Intent("UPDATA_GOLD");
        sendBroadcast(relation);
    }


    AlipayCallback payCallback = new AlipayCallback() {

        @Override
        protected void onSuccess(String consumTime) {
            // The order id is read through SpUtil with "apliy_orderId" as both name arguments and
            // "" as the fallback, then sent with the analytics event.
            orderId = SpUtil.getString(mContext, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("order_table", "b_recharge_log");
            params.put("orderId", orderId);
            AnalyticsTracker.trackEvent("xiaoxi_buy_alipay_success", params);
            ToastUtil.showSuccess(mContext, "支付成功");
            notifyGoldChanged(consumTime);
            // The page closes only on success; onFail leaves it open in error state 9.
            finish();
        }

        @Override
        protected void onChecking(String resultInfo) {
            // A pending confirmation only shows a toast: no broadcasts or events are sent and the
            // page stays open.
            ToastUtil.show("支付确认中");
        }

        @Override
        protected void onFail(String resultInfo) {
            orderId = SpUtil.getString(mContext, "apliy_orderId", "apliy_orderId", "");
            HashMap<String, String> params = new HashMap<>();
            params.put("order_table", "b_recharge_log");
            params.put("orderId", orderId);
            AnalyticsTracker.trackEvent("xiaoxi_buy_alipay_fail", params);
            emptyLayout.setErrorType(9);
            ToastUtil.showFail(mContext, "支付失败");
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end calls pair across onResume and onPause under the same page name, so
        // the name has to change in both places together.
        MobclickAgent.onPageStart("充值页面");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值页面");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // The wait dialog is dismissed before super.onDestroy, so it is not left attached to a
        // finishing window.
        hideWaitDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Both events go out on every destroy, whether or not a payment succeeded; after a
        // successful payment RefreshRechargeEvent is therefore posted twice, once from
        // notifyGoldChanged and once here.
        EventBus.getDefault().post(new WebViewRefreshEvent());
        EventBus.getDefault().post(new RefreshRechargeEvent());
        unregisterReceiver(rechargeReceiver);
    }

    public void showGoldCount(BalanceGlod balance) {
        // Gson yields null for an empty response body
        if (balance == null) {
            return;
        }
        // String.valueOf turns the number into text first; an int passed straight to setText would
        // be taken as a resource id.
        goldTextView.setText(String.valueOf(balance.getUserGold()));
    }

}
