/*
 * Lists the coupons a promotion offers below a header image sized to the screen, and claims any
 * coupon code left pending in shared preferences. onCreate starts a VIP status query, builds the
 * adapter and loads the list. Both network replies can arrive in any order, so the VIP flag is
 * applied both when the adapter is built and in the callback. onResume loads the list again and,
 * for a logged-in user, tries the stored code once. Successful claims and refresh events trigger
 * another load.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.activity.ActivityDiscountAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.data.activity.ActivityDiscountData;
import com.cybevel.cloudinstitute.data.vip.SecondVipData;
import com.cybevel.cloudinstitute.databinding.HeaderDiscountBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerViewBinding;
import com.cybevel.cloudinstitute.event.activity.FinishActivityEvent;
import com.cybevel.cloudinstitute.event.activity.RefreshDiscountEvent;
import com.cybevel.cloudinstitute.model.activity.ActivityModel;
import com.cybevel.cloudinstitute.model.vip.VipNewModel;
import com.cybevel.cloudinstitute.view.dialog.activity.ActivityDiscountDialog;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动优惠券领取
 */
public class ActivityDiscountActivity extends DataBindingBaseActivity<RecyclerViewBinding> {

    /**
     * Owned by this activity and shared with the adapter, which reads it directly; it is refilled
     * in place and followed by notifyDataSetChanged.
     */
    private ArrayList<ActivityDiscountData.DataEntity.CouponEntity> coupons = new ArrayList<>();

    private ActivityDiscountAdapter adapter;
    private String title;
    private HeaderDiscountBinding headerBinding;
    int screenWidth;
    /**
     * Width-to-height ratio of the header coupon image. For example, a 1080 px wide screen gives
     * round(1080 / 1.6025641) = 674 px of height.
     */
    float aspectRatio = 1.6025641f;
    private ActivityModel activityModel;
    /**
     * Becomes true once the VIP query returns a displayable plan; it is never set back to false.
     */
    private boolean isVip = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount_activity_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title extra may be null, and it is passed to setTitle unchanged.
        title = getIntent().getStringExtra("title");

        setTitle(title);
        new VipNewModel().getVipNewInfo(new VipNewModel.GetVipNewDataListener() {
            @Override
            public void getVipNewDataSuccess(SecondVipData vipData) {
                SecondVipData.DataBean dataBean = selectDisplayBean(vipData);
                // The callback may run before or after initRecyclerView; the null check covers the
                // earlier case, where the adapter then reads isVip when it is built.
                if (dataBean != null) {
                    isVip = true;
                    if (adapter != null) {
                        adapter.setVipOnSale(isVip);
                    }
                }
            }

            @Override
            public void getVipNewDataFailure() {

            }
        });
        initActivityModel();
        initRecyclerView();
        loadDiscountList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the beans that have display == 1 or a non-empty order id. With one candidate it
     * returns that bean. With two, the bean with dataType 1 is taken as old and the other as
     * upgrade, and the first match wins in this order: old with an order, upgrade with an order,
     * old displayed, upgrade displayed. Zero or three or more candidates give null. For example,
     * with old displayed and no order, and upgrade carrying order "A1", the upgrade bean is
     * returned.
     */
    private SecondVipData.DataBean selectDisplayBean(SecondVipData data) {
        if (data == null) {
            return null;
        }
        List<SecondVipData.DataBean> arrayList = new ArrayList<>();
        List<SecondVipData.DataBean> dataBeans = data.getData();
        if (dataBeans == null) {
            return null;
        }
        for (int i = 0, size = dataBeans.size(); i < size; i++) {
            SecondVipData.DataBean bean = dataBeans.get(i);
            if (bean != null) {
                if (bean.getDisplay() == 1) {
                    arrayList.add(bean);
                } else if (!StringUtils2.isEmpty(bean.getOrderId())) {
                    arrayList.add(bean);
                }
            }
        }
        int size = arrayList.size();
        if (size == 1) {
            return arrayList.get(0);
        } else if (size == 2) {
            SecondVipData.DataBean bean1 = arrayList.get(0);
            SecondVipData.DataBean bean2 = arrayList.get(1);
            SecondVipData.DataBean upgradeVipBeanBean;
            SecondVipData.DataBean old;
            if (bean1.getDataType() == 1) {
                upgradeVipBeanBean = bean2;
                old = bean1;
            } else {
                upgradeVipBeanBean = bean1;
                old = bean2;
            }

            String upgradeOrderId = upgradeVipBeanBean.getOrderId();
            String oldOrderId = old.getOrderId();

            int upgradeDisplay = upgradeVipBeanBean.getDisplay();
            int oldDisplay = old.getDisplay();

            if (!StringUtils2.isEmpty(oldOrderId)) {
                return old;
            }

            if (!StringUtils2.isEmpty(upgradeOrderId)) {
                return upgradeVipBeanBean;
            }

            if (oldDisplay == 1) {
                return old;
            }

            if (upgradeDisplay == 1) {
                return upgradeVipBeanBean;
            }
            return null;
        }
        return null;
    }

    private void initRecyclerView() {
        //设置头部局
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.header_discount_layout, null, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new ActivityDiscountAdapter(activity, R.layout.item_activity_discount_view, coupons);
        adapter.setVipOnSale(isVip);
        binding.recyclerView.setAdapter(adapter);
        // The header is added after the adapter is attached, so it takes position 0 and coupons
        // follow from position 1.
        adapter.addHeaderView(headerBinding.getRoot());
    }

    private void loadDiscountList() {

        activityModel.getActivityDiscountList(new ActivityModel.GetActivityDiscountListener() {
            @Override
            public void getDiscountListSuccess(ActivityDiscountData couponsBean) {
                // A reply without data leaves the previous list and header size untouched. A
                // failed request does the same, since the failure callback is empty.
                ActivityDiscountData.DataEntity data = couponsBean.getData();
                if (data != null) {
                    //按屏幕宽度设置头部尺寸
                    WindowManager wm = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
                    Point out = new Point();
                    wm.getDefaultDisplay().getSize(out);
                    // Header width is the full display width in pixels, and its height follows
                    // from aspectRatio.
                    screenWidth = out.x;
                    DensityUtil.dpToPx(30.0F);
                    int height = Math.round(screenWidth / aspectRatio);
                    ViewGroup.LayoutParams layoutParams = headerBinding.couponView.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = height;
                    headerBinding.couponView.setLayoutParams(layoutParams);
                    coupons.clear();
                    // Clearing before adding keeps repeated loads, from onResume and the refresh
                    // event, from duplicating coupons.
                    coupons.addAll(data.getCoupon());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void getDiscountListFailure() {

            }
        });
    }

    private void initActivityModel() {
        activityModel = new ActivityModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDiscountList();


        // A pending code is read from preferences under "couponCode". couponType defaults to 1 and
        // decides which dialog is shown after a successful claim.
        String couponCodeActivity = SpUtils.getString(activity, "couponCode", "");
        final int couponType = SpUtils.getInt(activity, "couponType", 1);
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (!StringUtils2.isEmpty(couponCodeActivity)) {
                new ActivityModel().receiveOpenCoupon(couponCodeActivity, new ActivityModel.ReceiveOpenCouponListener() {
                    @Override
                    public void onSuccess() {
                        // Every outcome removes the stored code, so each pending code is tried
                        // only once.
                        SpUtils.remove(activity, "couponCode");
                        // This activity receives its own RefreshDiscountEvent as well, so together
                        // with the direct call below a successful claim triggers two list loads.
                        EventBus.getDefault().post(new RefreshDiscountEvent());
                        new ActivityDiscountDialog(couponType, activity).show();
                        ToastUtil.show(activity, "领取成功");
                        loadDiscountList();
                    }

                    @Override
                    public void onFailure() {
                        SpUtils.remove(activity, "couponCode");
                        ToastUtil.show(activity, "领取失败");
                    }

                    @Override
                    public void onReceive() {
                        SpUtils.remove(activity, "couponCode");
                        ToastUtil.show(activity, "您已领取过了");
                    }

                    @Override
                    public void onOverfulfil() {
                        SpUtils.remove(activity, "couponCode");
                        ToastUtil.show(activity, "优惠券已被领取完了");
                    }
                });
            }
        } else {
            // When no user is logged in, the pending code is dropped without a claim being
            // attempted.
            SpUtils.remove(activity, "couponCode");
        }

    }

    public void onEventMainThread(RefreshDiscountEvent event) {
        loadDiscountList();
    }

    public void onEventMainThread(FinishActivityEvent event) {
        if (event == null) {
            return;
        }

        // Only finishType 0 closes this screen; other values are ignored.
        if (event.getFinishType() == 0) {
            finish();
        }
    }

}
