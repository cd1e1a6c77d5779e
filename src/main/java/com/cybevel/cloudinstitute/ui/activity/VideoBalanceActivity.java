/*
 * Shows a course from the serialized "CoursePageList" extra with its title, cover and gold-coin
 * price, next to the user's balance, and lets the user buy it. The balance first comes from the
 * cached current user in initView, and each onResume fetches it again from the server, so it is up
 * to date after a trip to recharging. A buy click compares the balance with the price and either
 * goes to RechargeGoldCoinActivity or asks for confirmation. On confirmation, buy posts uid and
 * courseId to submitCourse, and a code-1 reply opens IjkVideoActicity for the course and closes
 * this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.OrderBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserInfo;
import com.cybevel.cloudinstitute.databinding.SeekBuyBaseBinding;
import com.cybevel.cloudinstitute.model.UserInfoModel;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.view.dialogs.DeleteSubjectDialog;

/**
 * Buy a video course ("CoursePageList") with gold coins. Too little gold goes to recharging; a
 * bought course opens its player.
 */
public class VideoBalanceActivity extends DataBindingBaseActivity<SeekBuyBaseBinding> implements UserInfoModel.GetUserInfoListener {

    /**
     * Stays null when the extra is missing, and initView then finishes before anything reads it.
     */
    private CoursePageList course;
    /**
     * The course's integral parsed as an int, or 0 when it is not numeric, so such a course passes
     * the balance check with any balance.
     */
    private int price;
    /**
     * The balance last shown on screen, which the buy click compares against price.
     */
    private int userGold;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_balance;
    }

    @Override
    protected void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            course = (CoursePageList) extras.getSerializable("CoursePageList");
        }
    }

    @Override
    protected void initView() {
        setTitle("购买视频");
        if (course == null) {
            finish();
            return;
        }
        // For example, integral "30" gives 30, while "" or "abc" gives 0 instead of throwing from
        // parseInt.
        price = StringUtils2.isNumeric(course.getIntegral()) ? Integer.parseInt(course.getIntegral()) : 0;
        binding.examNameText.setText(course.getCourseTitle());
        binding.examDescText.setText("学金币：" + price);
        if (!StringUtils2.isEmpty(course.getCourseImage())) {
            ImageLoader.loadImage(activity, course.getCourseImage(), binding.bookImage, R.drawable.book_occupying_img);
        }
        binding.attentionButton.setText("立即购买");
        binding.attentionButton.setOnClickListener(this);
        binding.seekRechargeButton.setText("充值");
        binding.seekRechargeButton.setOnClickListener(this);
        User user = BaseApplication.getInstance().getCurrentUser();
        // With no current user the label shows 0 until the server reply in onResume replaces it.
        showBalance(user == null ? 0 : user.getUserGold());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance may have changed by recharging.
        new UserInfoModel(activity).getUserInfo(0, this);
    }

    /**
     * The field and the label are updated together so the check in onClick matches what the user
     * sees.
     */
    private void showBalance(int gold) {
        userGold = gold;
        binding.examBalanceText.setText("余额：" + gold + "学金币");
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // A null reply or user leaves the previous balance in place.
        if (userInfo != null && userInfo.getUser() != null) {
            showBalance(userInfo.getUser().getUserGold());
        }
    }

    /**
     * A failed refresh keeps the balance taken from the cached user.
     */
    @Override
    public void getUserInfoFailure() {
    }

    @Override
    public void onClick(View view) {
        if (view == binding.seekRechargeButton) {
            startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
            return;
        }
        // Clicks from any other view are ignored.
        if (view != binding.attentionButton) {
            return;
        }
        // With price 30 and a balance of 20, this toasts and opens recharging; with a balance of
        // exactly 30 the purchase goes ahead to the dialog.
        if (userGold < price) {
            ToastUtil.show(activity, "学金币不足，请立即充值");
            startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
            return;
        }
        DeleteSubjectDialog dialog = new DeleteSubjectDialog(activity);
        dialog.setTexts("您是否确认购买该视频?", "确定", "取消");
        // buy runs only when the user confirms; cancelling does nothing.
        dialog.setEnsureListener(this::buy);
        dialog.show();
    }

    private void buy() {
        // The wait dialog is hidden only in onAfter, not in the two result callbacks.
        showWaitDialog(R.string.progress_buy);
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        params.put("courseId", String.valueOf(course.getCourse_id()));
        HttpUtil.post(ApiEndpoints.baseUrl + ApiEndpoints.submitCourse, params, new HttpUtil.HttpCallback<OrderBean>() {
            @Override
            public void onResponse(OrderBean response) {
                if (response != null && response.getCode() == 1) {
                    ToastUtil.show(activity, "购买成功");
                    // Updates only the local course object so it reads as bought.
                    course.setBuyStatus(1);
                    // Broadcasts UPDATA_GOLD so other screens can refresh the gold balance after
                    // the spend.
                    sendBroadcast(new Intent("UPDATA_GOLD"));
                    Intent intent = new Intent(activity, IjkVideoActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", String.valueOf(course.getCourse_id()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else if (response != null && response.getCode() == 30017) {
                    startActivity(new Intent(activity, RechargeGoldCoinActivity.class));
                } else {
                    ToastUtil.show(activity, "支付失败，请重新支付!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show(activity, "获取信息失败,请检查网络!");
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideWaitDialog();
            }
        });
    }
}
