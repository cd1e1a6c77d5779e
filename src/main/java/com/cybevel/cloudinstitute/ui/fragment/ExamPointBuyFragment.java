/*
 * Shows a locked exam point's package with its price and the user's discount, and lets a signed-in
 * user unlock it with gold coins or go to recharge. When the view is created it posts the test
 * item id to the confirm-order endpoint. A reply with code 1 fills the screen and is kept in
 * checkOrder; any other reply or a network error shows the error layout. Tapping the buy row
 * compares the user's gold with the package price, then either confirms and submits the package
 * order or opens the recharge screen. A successful order posts two EventBus events and opens the
 * payment-success screen.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseBindingFragment;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CheckOrderBean;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.PackageInfo;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.ScoreEvaluateBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.MarrowPaySuccessEvent;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.activity.PaymentSuecssltActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.LogUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.UiUtils;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ExamPointBuyFragment extends BaseBindingFragment<ScoreEvaluateBinding> implements CompoundButton.OnCheckedChangeListener, UserInfoModel.GetUserInfoListener {
    /**
     * Argument key for the test item id; newInstance writes it and onViewCreated reads it back.
     */
    private static final String INTENT_KEY_TEST_ITEM_ID = "INTENT_KEY_TEST_ITEM_ID";
    /**
     * Filled by getUserInfoSuccess; when present, updateBuyButton takes the gold balance from it
     * instead of from the confirm-order response.
     */
    private User user;
    private int testItemId;
    /**
     * Stays null until a confirm-order reply with code 1 arrives. While it is null,
     * updateBuyButton leaves needIntegral as it was (initially 0) and requestOrder sends no
     * packageId.
     */
    private CheckOrderBean checkOrder;
    String orderUrl;
    private CustomDialog.Builder dialogBuilder;
    // 用户持有的金币
    private int userGold;
    // 对应课程需要的金币
    private int needIntegral;
    /**
     * Sent as the type parameter of the confirm-order request.
     */
    private int type = 5;
    // 10  十折
    private String discountText;
    private String levelsName;
    private String userLevels;
    // 原价
    private int packageIntegral;
    // 折扣后的价格
    private int discountPrice;
    /**
     * Set by refreshDiscountView when userLevels is "0"; bindCheckOrder reads it right afterwards
     * to choose between the full and the discounted price.
     */
    boolean isFreeLevel;
    private boolean isTenPercentOff;

    /**
     * Stores the id in the fragment arguments, which Android keeps when it recreates the fragment,
     * so onViewCreated can read it again.
     */
    public static ExamPointBuyFragment newInstance(int testItemId) {
        Bundle bundle = new Bundle();
        ExamPointBuyFragment fragment = new ExamPointBuyFragment();
        bundle.putInt(INTENT_KEY_TEST_ITEM_ID, testItemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quintessence_exampoint;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Expects the arguments bundle set by newInstance.
        testItemId = bundle.getInt(INTENT_KEY_TEST_ITEM_ID);
        setClickListeners(view);
        // Starts the request whose reply fills the screen; until it answers, checkOrder is null.
        loadCheckOrder();
    }

    private void setClickListeners(View view) {
        // Only the buy row gets a listener here, and onClick tells it apart by its id.
        binding.blanceBottomInclude.rlAnswer.setOnClickListener(this);
    }

    private void loadCheckOrder() {
        int userId = BaseApplication.getInstance().getUserId();
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", String.valueOf(userId));
        paramsMap.put("type", String.valueOf(type));
        paramsMap.put("testitemsId", String.valueOf(testItemId));
        // Posts uid, type and testitemsId and parses the reply into CheckOrderBean.
        GsonRequest<CheckOrderBean> checkOrderRequest = new GsonRequest<>(
                Request.Method.POST, ApiEndpoints.baseUrl + ApiEndpoints.confirmOrder, CheckOrderBean.class,
                paramsMap,
                new Response.Listener<CheckOrderBean>() {
                    @Override
                    public void onResponse(CheckOrderBean response) {
                        if (response.getCode() == 1) {
                            // Binds from the reply parameter, so the checkOrder field does not
                            // need to be set yet; it is stored right after for the buy flow.
                            bindCheckOrder(response);
                            checkOrder = response;
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                        } else {
                            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                    }
                });
        // 20-second timeout and one retry; Volley grows the retry's timeout by the multiplier of
        // 1, to 40 seconds.
        checkOrderRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1f));
        queue.add(checkOrderRequest);
    }

    private void bindCheckOrder(CheckOrderBean checkOrder) {

        binding.tipText.setText("您需要通过购买考点包解锁\"" + checkOrder.getTestitems().getName() + "\"考点。");
        binding.ratingBar.setRating(checkOrder.getTestitems().getRate());
        binding.testItemCountText.setText(checkOrder.getPackageInfo().getTestitemsCount() + "个");

        //#择题名称,限制15个字
        int titleLength = checkOrder.getPackageInfo().getTitle().length();
        int exTitleLength = String.valueOf(checkOrder.getPackageInfo().getIntegral()).length();
        int subscribe = checkOrder.getPackageInfo().getShare_num();
        // These fields must be set before refreshDiscountView runs, because it reads userLevels,
        // discountText and levelsName.
        userGold = checkOrder.getUserGold();
        discountText = StringUtils2.trimTrailingZeros(String.valueOf(checkOrder.getDiscountGold()));
        levelsName = checkOrder.getLevelsName();
        userLevels = checkOrder.getUserLevels();
        packageIntegral = checkOrder.getPackageInfo().getIntegral();
        // Must run before the isFreeLevel branch below, because this call is what sets isFreeLevel
        // from userLevels.
        refreshDiscountView();

        // A positive share_num adds an invite alternative, e.g. 3 shows "或邀请注册3次"; zero or less
        // hides that text.
        if (subscribe > 0) {
            binding.blanceBottomInclude.inviteCountText.setVisibility(View.VISIBLE);
            binding.blanceBottomInclude.inviteCountText.setText("或邀请注册" + subscribe + "次");
        } else {
            binding.blanceBottomInclude.inviteCountText.setVisibility(View.GONE);
        }
        String title = checkOrder.getPackageInfo().getTitle();
        // Titles over 15 characters are cut to their first 15 characters plus "...", e.g. a
        // 20-character title shows 15 characters and the ellipsis.
        if (titleLength > 15) {
            title = checkOrder.getPackageInfo().getTitle().substring(0, 15) + "...";
        } else {
            title = checkOrder.getPackageInfo().getTitle() + "...";
        }
        // At the free level (userLevels "0") the price is the package integral as it is, and the
        // original price is hidden.
        if (isFreeLevel) {
            discountPrice = packageIntegral;
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.GONE); //原价显示
        } else {
            // The discount is counted in tenths, so 10 means full price. For example, 200 coins at
            // 8.5 gives 200 * 8.5 / 10 = 170, and 199 at 8.5 gives 169.15, which the cast
            // truncates to 169.
            discountPrice = (int) (packageIntegral * Double.valueOf(checkOrder.getDiscountGold()) / 10);
            binding.blanceBottomInclude.originalPriceText.setText("" + packageIntegral);
            // For any non-free level this shows the struck-through original price, including the
            // discount-10 case that refreshDiscountView hid just before.
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.VISIBLE);//原价显示
            binding.blanceBottomInclude.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }

        binding.blanceBottomInclude.priceText.setTextColor(UiUtils.getColor(R.color.black));
        binding.blanceBottomInclude.priceText.getPaint().setFakeBoldText(true); // 设置为粗体
        // Concatenating with "" turns the int into text; a bare int passed to setText would be
        // read as a resource id.
        binding.blanceBottomInclude.priceText.setText("" + discountPrice);
        binding.blanceBottomInclude.examPointCountText.setText("共" + checkOrder.getPackageInfo().getTestitemsCount() + "个考点");

        binding.packageTitleText.setText(title);
    }

    /**
     * 显示余额支付确认提示
     */
    private void showBalanceDialog() {
        // A new builder is made on each tap and replaces any earlier one held in the field.
        dialogBuilder = new CustomDialog.Builder(context);
        dialogBuilder.setTitle(R.string.balance_tip);
        dialogBuilder.setMessage(R.string.balance_msg);
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts the purchase; cancelling only closes the dialog.
                startBuy();
                dialog.dismiss();
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * 设置购买按钮文字
     */
    private boolean updateBuyButton() {
        // Uses the gold from fetched user info if there is any; otherwise it keeps the value bound
        // from the confirm-order reply.
        if (user != null) {
            userGold = user.getUserGold();
        }
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                // The comparison below uses the package's integral price, not discountPrice.
                needIntegral = packageInfo.getIntegral();
            }
        }
        // For example, 150 gold against a price of 200 gives false and the recharge label, while
        // 200 against 200 gives true. Before any reply needIntegral is 0, so a zero balance
        // passes.
        if (userGold >= needIntegral) {
            binding.blanceBottomInclude.buyText.setText("立即解锁");
            return true;
        } else {
            binding.blanceBottomInclude.buyText.setText("立即充值");
            return false;
        }
    }

    /**
     * 跳转到充值页面
     */
    private void openRecharge() {
        Intent intent = new Intent(context, RechargeGoldCoinActivity.class);
        startActivity(intent);
    }

    /**
     * 发出请求,开始购买
     */
    private void startBuy() {
        // loadingDialog comes from the base class; both request listeners close it through
        // dismissLoading.
        loadingDialog = DialogFactory.createProgressDialog(context, R.string.progress_buy);
        loadingDialog.show();
        requestOrder();
    }

    /**
     * 创建订单
     */
    private void requestOrder() {
        RequestQueue queue = BaseApplication.getRequestQueue();
        HashMap<String, String> map = new HttpParamsMap();
        int userId = BaseApplication.getInstance().getUserId();
        orderUrl = ApiEndpoints.submitPackage;
        int packageId = 0;
        if (checkOrder != null) {
            PackageInfo packageInfo = checkOrder.getPackageInfo();
            if (packageInfo != null) {
                packageId = packageInfo.getId();
            }
            // packageId is sent only when it is positive; with no reply or an id of 0 the request
            // goes without it.
            if (packageId > 0) {
                map.put("packageId", String.valueOf(packageId));
            }
        }
        map.put("uid", String.valueOf(userId));
        map.put("unitType", String.valueOf(1));
        Response.Listener<OrderBean> listener = new Response.Listener<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                // Dismissed first, so the progress dialog closes whether or not the order
                // succeeded.
                dismissLoading();
                // Only code 1 counts as a paid order; any other code shows a payment-failed toast.
                if (response.getCode() == 1) {
                    onPaySuccess(response);
                } else {
                    ToastUtil.showToast(context, "支付失败，请重新支付!");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                LogUtils.logInfo(TAG, "onErrorResponse" + error.toString());
                ToastUtil.showToast(context, "获取信息失败,请检查网络!");
            }
        };
        GsonRequest<OrderBean> orderRequest = new GsonRequest<OrderBean>(
                Request.Method.POST, orderUrl, OrderBean.class, map, listener, errorListener);
        // Same timeout and single retry as the confirm-order request.
        orderRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1f));
        queue.add(orderRequest);
    }

    /**
     * 购买支付完成
     */
    protected void onPaySuccess(OrderBean orderBean) {
        if (orderBean != null) {
            // Posts the unlocked test item id on the default EventBus, followed by an
            // ExamPointEven with refresh set to true.
            MarrowPaySuccessEvent marrowPaySuccessEvent = new MarrowPaySuccessEvent();
            marrowPaySuccessEvent.testItemId = testItemId;
            EventBus.getDefault().post(marrowPaySuccessEvent);
            ExamPointEven mExamPointEven = new ExamPointEven();
            mExamPointEven.setRefresh(true);
            EventBus.getDefault().post(mExamPointEven);
            Intent intent = new Intent(context, PaymentSuecssltActivity.class);
            Bundle bundle = new Bundle();
            // The same order bean is put under two keys, "base" and "OrderBean", for the
            // payment-success screen.
            bundle.putSerializable("base", orderBean);
            bundle.putSerializable("OrderBean", orderBean);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            ToastUtil.showToast(context, "支付失败，请重新支付!");
        }
    }

    /**
     * 刷新折扣视图
     */
    private void refreshDiscountView() {
        // userLevels "0" marks the free level; a discountText of "10" means full price (ten
        // tenths).
        isFreeLevel = "0".equals(userLevels);
        isTenPercentOff = "10".equals(discountText);
        // Either case hides the discount label, its layout and the original price. Otherwise the
        // label shows the level name and the discount, e.g. a discountText of "8.5" ends the text
        // with "享8.5折".
        if (isFreeLevel || isTenPercentOff) {
            binding.discountText.setVisibility(View.GONE);
            binding.discountLayout.setVisibility(View.GONE);
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.GONE);
        } else {
            binding.discountText.setText("优惠1：" + levelsName + "特权，享" + discountText + "折");//显示优惠文字
            binding.blanceBottomInclude.originalPriceText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only refreshes the buy label; the returned flag is not used here.
        updateBuyButton();
    }

    @Override
    public void getUserInfoSuccess(final UserInfo userInfo) {
        // Stores the user so that the next updateBuyButton call takes its gold balance.
        user = userInfo.getUser();
    }

    @Override
    public void getUserInfoFailure() {

    }

    @Override
    public void onClick(View v) {
        // A userId above 0 means the user is signed in; otherwise the sign-in screen opens instead
        // of the buy flow.
        if (v.getId() == R.id.rl_answer) {
            int userId = BaseApplication.getInstance().getUserId();
            if (userId > 0) {
                // This call also refreshes the label before choosing between confirming and
                // recharging.
                boolean balanceEnough = updateBuyButton();
                if (balanceEnough) {
                    showBalanceDialog();
                } else {
                    openRecharge();
                }
            } else {
                SignInNavigator.startSignIn(context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so the two calls pair
        // up.
        MobclickAgent.onPageStart("考点学习详情购买页");
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点学习详情购买页");
        MobclickAgent.onPause(context);
    }
}
