/*
 * Shows a product's price and the user's gold balance, turns the one button into buy or recharge
 * from those two, and after a confirm dialog posts an order whose success the server decides.
 * Subclasses swap the product by overriding loadProduct, getSubmitUrl, getSubmitParams,
 * postBoughtEvent and putProductExtras, while the flow stays: onCreate loads the product and the
 * user info, showPrice and showGold refresh the button, onClick leads to confirmBuy, submitOrder
 * and onBought. Without a login it opens sign-in and finishes before any request.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

import de.greenrobot.event.EventBus;

/**
 * 结算：buys one exam paper ("pageTest" extra) with gold coins. With too little gold the button
 * leads to recharging; the server decides whether the purchase goes through. A bought paper goes
 * on to the payment result.
 */
public class BalanceActivity extends DataBindingBaseActivity<ViewDataBinding> implements UserInfoModel.GetUserInfoListener {

    protected TextView titleText;
    protected TextView descText;
    protected TextView priceText;
    protected TextView goldText;
    protected TextView buyText;
    /** The price in gold coins; 0 while unknown. */
    protected int price;
    /**
     * Meaningful only once goldLoaded is true.
     */
    protected int userGold;
    /**
     * False until showGold runs; while false, isGoldEnough returns true, so the button offers
     * buying and the server decides.
     */
    private boolean goldLoaded;
    private PageTest pageTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("结算");
        View content = getLayoutInflater().inflate(R.layout.activity_balance_content, (ViewGroup) binding.getRoot(), true);
        titleText = (TextView) content.findViewById(R.id.tv_balance_title);
        descText = (TextView) content.findViewById(R.id.tv_balance_desc);
        priceText = (TextView) content.findViewById(R.id.tv_balance_price);
        goldText = (TextView) content.findViewById(R.id.tv_balance_gold);
        buyText = (TextView) content.findViewById(R.id.tv_balance_buy);
        buyText.setOnClickListener(this);
        // Checked after the views are found, and returns before loadProduct, so no request goes
        // out without a login.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            ToastUtil.show(this, "未登录，请重新登录");
            SignInNavigator.startSignIn(this);
            finish();
            return;
        }
        loadProduct();
        // The balance arrives in getUserInfoSuccess.
        new UserInfoModel(this).getUserInfo(0, this);
    }

    /**
     * Shows what is bought and its price.
     */
    protected void loadProduct() {
        pageTest = (PageTest) getIntent().getSerializableExtra("pageTest");
        if (pageTest != null) {
            titleText.setText(pageTest.getName());
            descText.setText("试卷");
            // The paper's integral is its price in gold coins.
            showPrice(pageTest.getIntegral());
        }
    }

    protected void showPrice(int price) {
        this.price = price;
        // A price of 0 or less shows a blank price.
        priceText.setText(price > 0 ? price + "学金币" : "");
        updateBuyButton();
    }

    protected void showGold(int gold) {
        userGold = gold;
        goldLoaded = true;
        goldText.setText("学金币余额：" + gold);
        updateBuyButton();
    }

    private boolean isGoldEnough() {
        // Example: gold 30, price 50 gives false, so the button reads "立即充值"; before the balance
        // arrives it gives true whatever the price.
        return !goldLoaded || userGold >= price;
    }

    private void updateBuyButton() {
        // Called by both showPrice and showGold, so the button follows whichever of the two values
        // arrives last.
        buyText.setText(isGoldEnough() ? "立即购买" : "立即充值");
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        User user = userInfo.getUser();
        // With no user the balance stays unknown, and the button keeps offering a purchase.
        if (user != null) {
            showGold(user.getUserGold());
        }
    }

    /**
     * The balance stays unknown, so the button keeps offering a purchase.
     */
    @Override
    public void getUserInfoFailure() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_balance_buy) {
            if (isGoldEnough()) {
                confirmBuy();
            } else {
                // Recharging does not finish this screen.
                startActivity(new Intent(this, RechargeGoldCoinActivity.class));
            }
        }
    }

    private void confirmBuy() {
        DeleteSubjectDialog dialog = new DeleteSubjectDialog(this);
        dialog.setTexts("您是否确认购买?", "确定", "取消");
        dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                submitOrder();
            }
        });
        dialog.show();
    }

    protected String getSubmitUrl() {
        return ApiEndpoints.submitTestpaper;
    }

    protected HttpParamsMap getSubmitParams() {
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        // A missing paper sends id 0.
        params.put("testpaperId", String.valueOf(pageTest == null ? 0 : pageTest.getId()));
        return params;
    }

    private void submitOrder() {
        // The wait dialog is hidden in onAfter.
        showWaitDialog(R.string.progress_postdata);
        HttpUtil.post(getSubmitUrl(), getSubmitParams(), new HttpUtil.HttpCallback<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                // Code 1 means bought; otherwise the server's message is shown, or a generic one
                // when there is none.
                if (response != null && response.getCode() == 1) {
                    onBought(response);
                } else if (response != null && response.getMsg() != null) {
                    ToastUtil.show(BalanceActivity.this, response.getMsg());
                } else {
                    ToastUtil.show(BalanceActivity.this, "支付失败，请重新支付!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.show(BalanceActivity.this, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                hideWaitDialog();
            }
        });
    }

    /**
     * Refreshes what the purchase unlocked and the gold shown elsewhere, then opens the result.
     */
    private void onBought(OrderBean order) {
        // Listeners and the gold broadcast are told before the result screen opens and this one
        // finishes.
        postBoughtEvent();
        sendBroadcast(new Intent("UPDATA_GOLD"));
        Intent intent = new Intent(this, PaymentSuecssltActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("OrderBean", order);
        // Passed on from this screen's own intent; 0 when absent.
        extras.putInt("timeline_id", getIntent().getIntExtra("timeline_id", 0));
        putProductExtras(extras);
        intent.putExtras(extras);
        startActivity(intent);
        // Finished so going back from the result does not return to the paid order.
        finish();
    }

    /** Tells the lists of papers that one was bought. */
    protected void postBoughtEvent() {
        EventBus.getDefault().post(new ExamOverYearsRefreshEvent());
    }

    /** What was bought, for the payment result. */
    protected void putProductExtras(Bundle extras) {
        extras.putSerializable("pageTest", pageTest);
        extras.putInt("questionBankType", getIntent().getIntExtra("questionBankType", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }
}
