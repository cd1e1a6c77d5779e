/*
 * Checkout page that unlocks an exam-point package with the user's gold coins. onCreate reads
 * testitems_id, then loadCheckOrder fetches package, discount and balance data while loadUserInfo
 * fetches the user at the same time. showCheckOrder renders the check-order result and computes
 * goldPrice. A click on the buy bar compares the balance with goldPrice through checkGoldEnough,
 * then either opens a confirm dialog leading to buyPackage and requestOrder, or opens the recharge
 * page. A successful order posts an ExamPointEven, broadcasts UPDATA_GOLD and opens
 * PaymentSuecssltActivity, with checkOrder, userGold, goldPrice and user shared between the
 * network callbacks and the click path.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.databinding.ScoreEvaluateBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.data.BargainBean;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.interf.RetryCallback;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceQuintessenceExActivity extends DataBindingBaseActivity<ScoreEvaluateBinding>
        implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener{

    /**
     * Sent as type in the check-order request and never changed in this class.
     */
    private int type = 5;
    private String packageTitle;

    /**
     * Price in gold after any discount, set in showCheckOrder. It is 0 until that runs, so
     * checkGoldEnough compares against 0 before the order has loaded.
     */
    private int goldPrice;
    /**
     * Filled by getUserInfoSuccess. While it is null, checkGoldEnough uses the balance from the
     * check-order response.
     */
    public User user;
    String payUrl;
    /**
     * Undiscounted package price taken from PackageInfo.
     */
    private int integral;
    /**
     * Last check-order response with code 1; requestOrder reads the package id from it.
     */
    private CheckOrderBean checkOrder;
    List<CheckOrderBean.BaseBean> baseBeans = new ArrayList<>();
    private UserInfoModel userInfoModel;
    /**
     * Gold balance, first taken from the check order and later overwritten from user once user
     * info has loaded.
     */
    private int userGold;
    /**
     * From the testitems_id extra, 0 when the extra is missing; sent as testitemsId.
     */
    private int testItemsId;
    /**
     * Set by updateDiscountView when the user's level is "0"; showCheckOrder then charges the full
     * integral.
     */
    boolean isLevelFree;
    private String discount, levelsName, userLevels;
    private boolean isTenDiscount;
    private BargainBean bargainBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter("CHANGE_GOLD");
        filter.addAction(" UPDATA_BLANCE");
        getTitleBar().setTitle("结算");
        // Retry reloads the check order only for a logged-in user. Otherwise it shows a toast and
        // starts sign-in with the application context.
        binding.emptyLayout.setOnResetListener(new RetryCallback() {
            @Override
            public void onRetry() {
                if (BaseApplication.getInstance().isLoggedIn()) {
                    loadCheckOrder();
                } else {
                    ToastUtil.show(BaseApplication.getAppContext(), "未登录，请重新登录");
                    SignInNavigator.startSignIn(BaseApplication.getAppContext());
                }
            }
        });
        // initIntentData must run before loadCheckOrder because the request sends testItemsId, and
        // initModel must come before loadUserInfo, which uses userInfoModel.
        initModel();
        initIntentData();
        initView2();
        // The two requests run at the same time, so their callbacks can arrive in either order.
        // checkGoldEnough reads whichever balance is present at click time.
        loadCheckOrder();
        loadUserInfo();
    }

    private void initModel() {
        userInfoModel = new UserInfoModel(this);
    }

    /**
     * 友盟统计-onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired with onResume and onPause, so the Umeng page timing covers
        // only the time the screen is in the foreground.
        MobclickAgent.onPageStart("充值购买");
        MobclickAgent.onResume(activity);
    }

    /**
     * 友盟统计-onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("充值购买");
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the purchase progress dialog if the activity is destroyed while requestOrder
        // is still running.
        hideWaitDialog();
    }

    public void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            testItemsId = intent.getIntExtra("testitems_id", 0);
        }
    }

    public void initView2() {
        // Starts in the loading state with the header hidden until a check-order response is
        // handled.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnClickListener(this);

        // The buy bar is clickable from the start, before any check order has set goldPrice.
        binding.blanceBottomInclude.rlAnswer.setOnClickListener(this);
        setContentVisible(false);
    }


    /**
     * 请求checkOrder接口
     */
    private void loadCheckOrder() {

        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        int uid = BaseApplication.getInstance().getUserId();

        // POSTs uid, type and testitemsId to the confirm-order endpoint; GsonRequest parses the
        // reply into CheckOrderBean.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(uid));
        params.put("type", String.valueOf(type));

        params.put("testitemsId", String.valueOf(testItemsId));// 单考点id
        GsonRequest<CheckOrderBean> checkRequest = new GsonRequest<CheckOrderBean>(
                Request.Method.POST,
                ApiEndpoints.baseUrl + ApiEndpoints.confirmOrder,
                CheckOrderBean.class,
                params,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean response) {
                        if (response != null) {
                            // Code 1 renders and stores the response and hides the empty layout.
                            // Any other code, or a null body, shows the network-error state, from
                            // which the retry listener can reload.
                            if (response.getCode() == 1) {
                                setContentVisible(false);
                                showCheckOrder(response);
                                // The field is assigned after showCheckOrder runs, which works
                                // from its parameter rather than from this field.
                                checkOrder = response;
                                binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);

                            } else {
                                setContentVisible(true);
                                binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                            }
                        } else {
                            setContentVisible(false);
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        setContentVisible(false);
                        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });
        // Volley policy: 20-second timeout, one retry, default backoff multiplier.
        checkRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(checkRequest);
    }

    private void showCheckOrder(CheckOrderBean checkOrder) {
        // A missing test item leaves an empty name and zero stars instead of failing.
        CheckOrderBean.TestItem testItems = checkOrder.getTestitems();
        String testItemName = "";
        int rateStars = 0;
        if (testItems != null) {
            testItemName = testItems.getName();
            rateStars = testItems.getRate();
        }
        String title = "您需要通过购买考点包解锁\"" + testItemName + "\"考点。";
        binding.tipText.setText(title);
        binding.ratingBar.setRating(rateStars);

        // Initial balance from the server; checkGoldEnough replaces it with user.getUserGold()
        // once user info has arrived.
        userGold = checkOrder.getUserGold();

        // The discount is kept as text; updateDiscountView compares it with "10" to decide whether
        // a discount is shown.
        discount = StringUtils2.trimTrailingZeros(String.valueOf(checkOrder.getDiscountGold()));
        levelsName = checkOrder.getLevelsName();
        userLevels = checkOrder.getUserLevels();

        // Must run before the price branch below, because it sets isLevelFree, which that branch
        // reads.
        updateDiscountView();


        binding.blanceBottomInclude.countEdit.setText("1");

        // Hidden by default and shown again only when the package gives a positive share_num.
        binding.blanceBottomInclude.inviteText.setVisibility(View.GONE);
        PackageInfo packageInfo = checkOrder.getPackageInfo();
        String titleText = "";
        if (packageInfo != null) {
            String packageName = packageInfo.getTitle();

            integral = packageInfo.getIntegral();
            int shareNum = packageInfo.getShare_num();
            // A 20-character name becomes its first 15 characters plus "...", and a 10-character
            // name stays whole plus "...". An empty or null name leaves titleText empty.
            if (!StringUtils2.isEmpty(packageName)) {
                if (packageName.length() > 15) {
                    titleText = packageName.substring(0, 15) + "...";
                } else {
                    titleText = packageName + "...";
                }
            }
            if (shareNum > 0) {
                binding.blanceBottomInclude.inviteText.setVisibility(View.VISIBLE);
                binding.blanceBottomInclude.inviteText.setText("或邀请注册" + shareNum + "次");
            } else {
                binding.blanceBottomInclude.inviteText.setVisibility(View.GONE);
            }


            // Level-free users pay the full integral and see no struck-out original price.
            // Otherwise the discount counts in tenths: integral 200 at discount 8.5 gives 200 ×
            // 8.5 / 10 = 170. The int cast truncates, so 99 at 8.5 gives 84.15, which becomes 84.
            if (isLevelFree) {
                goldPrice = integral;
                binding.blanceBottomInclude.originalPriceText.setVisibility(View.GONE);
            } else {
                double x = Double.valueOf(checkOrder.getDiscountGold());
                goldPrice = (int) (integral * x / 10.0);
                // The undiscounted integral is shown struck through; setFlags replaces the paint's
                // other flags.
                binding.blanceBottomInclude.originalPriceText.setText("" + integral);
                binding.blanceBottomInclude.originalPriceText.setVisibility(View.VISIBLE);
                binding.blanceBottomInclude.originalPriceText.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);

            }
            binding.blanceBottomInclude.priceText.setText("" + goldPrice);
            binding.blanceBottomInclude.priceText.setTextColor(UiUtils.getColor(R.color.black));
            binding.blanceBottomInclude.priceText.getPaint().setFakeBoldText(true);
            // The package's test-item count appears both in the bottom bar and in the header.
            String testItemsCount = "共" + packageInfo.getTestitemsCount() + "个考点";
            binding.blanceBottomInclude.testItemsCountText.setText(testItemsCount);
            binding.packageTitleText.setText(titleText);
            binding.testItemCountText.setText(packageInfo.getTestitemsCount() + "个");
        }
    }

    /**
     * Loads the user info to get the user
     **/
    private void loadUserInfo() {

        // The result arrives later in getUserInfoSuccess or getUserInfoFailure.
        int userId = BaseApplication.getInstance().getSecondCategoryId();
        userInfoModel.getUserInfo(userId, 0, this);
    }




    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Re-runs the balance check only to refresh the buy button label; its return value is
        // ignored.
        checkGoldEnough();
    }

    /**
     * true shows the header and hides the empty layout; false does the opposite.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_answer:
                // Enough gold opens the confirm dialog; otherwise the user is sent to
                // RechargeGoldCoinActivity.
                if (checkGoldEnough()) {//金币
                    showBuyDialog();
                } else {
                    //金币不足,转到充值
                    goRecharge();
                }
                break;

        }
    }

    /**
     * 购买考点包确认dialog
     */
    private void showBuyDialog() {
        // Only an ensure listener is set, so only the confirm button leads to buyPackage.
        DeleteSubjectDialog dialog = new DeleteSubjectDialog(activity);
        dialog.setEnsureTextColor(R.color.y_bg_main_blue);
        dialog.setEnsureBackground(R.drawable.shape_big_white_blue);
        dialog.setCancelTextColor(R.color.black);
        dialog.setCancelBackground(R.drawable.shape_big_white_black);
        dialog.setTexts("您是否确认购买考点?", "确定", "取消");
        dialog.setEnsureListener(new DeleteSubjectDialog.EnsureListener() {
            @Override
            public void onEnsure() {
                buyPackage();
            }
        });
        dialog.show();
    }

    private boolean checkGoldEnough() {
        // Prefers the balance from loaded user info and stores it in userGold for later checks.
        if (user != null) {
            userGold = user.getUserGold();
        }
        // Also sets the button label as a side effect. A balance of 150 against a price of 170
        // returns false and shows 立即充值; a balance of 170 or more returns true and shows 立即解锁.
        if (userGold >= goldPrice) {
            binding.blanceBottomInclude.buyText.setText("立即解锁");
            return true;
        } else {
            binding.blanceBottomInclude.buyText.setText("立即充值");
            return false;
        }
    }

    /**
     * 跳转到充值金币页面
     */
    private void goRecharge() {
        Intent intent = new Intent(activity, RechargeGoldCoinActivity.class);
        startActivity(intent);
    }

    /**
     * 显示等待框并提交购买请求
     */
    private void buyPackage() {

        // _waitDialog is the dialog that hideWaitDialog closes, both from the request callbacks
        // and from onDestroy.
        _waitDialog = DialogFactory.createProgressDialog(this, R.string.progress_buy);
        _waitDialog.show();
        requestOrder();
    }

    private void requestOrder() {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        HttpParamsMap params = new HttpParamsMap();// 添加请求参数
        // Stays 0 if no check order with a package has been stored.
        int packageId = 0;
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                packageId = packageInfo.getId();// 套餐的id
            }
        }
        int uid = BaseApplication.getInstance().getUserId();
        //创建订单
        payUrl = ApiEndpoints.submitPackage;

        params.put("packageId", String.valueOf(packageId));
        params.put("uid", String.valueOf(uid));
        params.put("unitType", String.valueOf(1));
        GsonRequest<OrderBean> packageRequest = new GsonRequest<OrderBean>(
                Request.Method.POST,
                payUrl,
                OrderBean.class,
                params,
                new Response.Listener<OrderBean>() {
                    @Override
                    public void onResponse(OrderBean response) {
                        // The wait dialog is closed before anything else on both the response and
                        // error paths.
                        hideWaitDialog();
                        if (response != null) {
                            // Code 1 leads to handleOrder. Other codes and a null body only show a
                            // toast and leave the user on this page.
                            if (response.getCode() == 1) {
                                handleOrder(response);
                            } else {
                                ToastUtil.show(activity, "支付失败，请重新支付!");
                            }
                        } else {
                            ToastUtil.show(activity, "获取信息失败,请检查网络!");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideWaitDialog();
                        LogUtils.logInfo(TAG, "onErrorResponse" + error.toString());
                        ToastUtil.show(activity, "获取信息失败,请检查网络!");
                    }
                }
        );
        // Same policy as the check-order request: 20-second timeout and one retry.
        packageRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(packageRequest);
    }

    /**
     * 发送金币更新广播
     */
    protected void sendGoldUpdateBroadcast() {
        // Sends an implicit broadcast with action UPDATA_GOLD; any receiver registered for that
        // action gets it.
        sendBroadcast(new Intent("UPDATA_GOLD"));
    }

    protected void handleOrder(OrderBean result) {
        if (result != null) {
            // Subscribers to ExamPointEven are told to refresh, then the gold-update broadcast
            // follows.
            ExamPointEven examPointEven = new ExamPointEven();
            examPointEven.setRefresh(true);
            EventBus.getDefault().post(examPointEven);

            sendGoldUpdateBroadcast();

            Intent intent = new Intent(activity, PaymentSuecssltActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("base", result);
            // The selected category from preferences goes into the success analytics event;
            // package_title is added only when packageTitle is non-empty.
            String category = SpUtils.getString(activity, "seletecd_category");
            HashMap<String, String> map = new HashMap<>();
            map.put("category", String.valueOf(category));
            if (!StringUtils2.isEmpty(packageTitle)) {
                map.put("package_title", packageTitle);
            }

            MobclickAgent.onEvent(activity, "event_exame_isbuy_success", map);

            // The same OrderBean goes into the Bundle under both "base" and "OrderBean".
            b.putSerializable("OrderBean", result);

            intent.putExtras(b);
            startActivity(intent);
            // finish removes the checkout, so going back from the result page does not return
            // here.
            finish();
        } else {
            ToastUtil.show(activity, "支付失败，请重新支付!");
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Only stores the user; the balance it carries takes effect the next time checkGoldEnough
        // runs.
        user = userInfo.getUser();
    }

    @Override
    public void getUserInfoFailure() {

    }

    /**
     * 更新优惠显示view
     */
    private void updateDiscountView() {

        // Level "0" or a discount of "10" means there is no discount to show, so the discount row
        // and struck-out price are hidden. Otherwise the text names the level and the rate, e.g.
        // 享8.5折 for a discount of "8.5".
        isLevelFree = "0".equals(userLevels);
        isTenDiscount = "10".equals(discount);
        if (isLevelFree || isTenDiscount) {
            binding.discountText.setVisibility(View.GONE);
            binding.discountLayout.setVisibility(View.GONE);
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.GONE);
        } else {
            String discountString = "优惠" + "1：" + levelsName + "特权，享" + discount + "折";
            binding.discountText.setText(discountString);
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by DataBindingBaseActivity for this screen's ScoreEvaluateBinding.
        return R.layout.activity_quintessence_exampoint;
    }
}
