/*
 * Lists the coupons available for one lesson and lets the user redeem them. Each row shows the
 * coupon name and validity text. Tapping Apply logs an analytics event and, by the coupon's
 * status, opens a UseCouponDialog or shows an expired-coupon toast. Confirming in the dialog calls
 * ProductLessonModel.useCoupon with the adapter's lessonId. On success it posts a
 * RefreshProductLessonEvent on EventBus and finishes the host screen when it is a
 * ProductLessonUseCouponActivity. The context, lessonId and source tag are fixed at construction
 * and shared by every row.
 */
package com.cybevel.cloudinstitute.adapter.productlesson;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.adapter.CommonRecyclerAdapter;
import com.cybevel.cloudinstitute.data.BaseData;
import com.cybevel.cloudinstitute.data.productlesson.ProductLessonUseCouponData;
import com.cybevel.cloudinstitute.event.RefreshProductLessonEvent;
import com.cybevel.cloudinstitute.model.productlesson.ProductLessonModel;
import com.cybevel.cloudinstitute.ui.activity.productlesson.ProductLessonUseCouponActivity;
import com.cybevel.cloudinstitute.util.analysis.XiaoxiAnalytics;
import com.cybevel.cloudinstitute.view.dialog.UseCouponDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductLessonUseCouponAdapter  extends CommonRecyclerAdapter {

    /**
     * Toasts, dialogs and the final finish call all use this context; Android dialogs need an
     * Activity context to be shown.
     */
    private Context activityContext;
    /**
     * The lesson every redeemed coupon is applied to; all rows send this same value.
     */
    private int lessonId;
    /**
     * Passed unchanged into each UseCouponDialog this adapter opens.
     */
    private String sourceTag;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindItem(baseViewHolder, (ProductLessonUseCouponData) o);
    }

    /**
     * Created once in the constructor and reused for every redeem request from any row.
     */
    private ProductLessonModel model;

    public ProductLessonUseCouponAdapter(Context context,
                                         @Nullable List<ProductLessonUseCouponData> data, int lessonId, String sourceTag) {
        super(context, R.layout.item_product_lesson_coupon, data);
        activityContext = context;
        this.lessonId = lessonId;
        this.sourceTag = sourceTag;
        model = new ProductLessonModel();
    }

    protected void bindItem(final BaseViewHolder holder, ProductLessonUseCouponData data) {
        super.convert(holder, data);

        String couponName = data.getDiscountName();
        String describe = data.getDescribe();

        TextView couponNameTV = (TextView) holder.getView(R.id.tvCouponName);
        TextView tvDescribe = (TextView) holder.getView(R.id.tvDescribe);
        TextView tvApply = (TextView) holder.getView(R.id.tvApply);
        // Missing or empty strings become "", so a recycled row never keeps the previous coupon's
        // text; the validity prefix is added only when a description exists.
        couponNameTV.setText(!StringUtils2.isEmpty(couponName) ? couponName : "");
        tvDescribe.setText(!StringUtils2.isEmpty(describe) ? ("有效期：" + describe) : "");
        // Each bind replaces the listener, and it captures this row's data, so a recycled view
        // always acts on the coupon it currently shows.
        tvApply.setOnClickListener((view) -> {
            XiaoxiAnalytics.recordXiaoxiEvent("product_little_course_coupon_use_now_click", String.valueOf(data.getId()));
            // Status 1 opens the regular dialog, 3 opens it in VIP mode, and 2 only shows an
            // expired toast; any other status does nothing beyond the analytics event already
            // recorded.
            if (data.getStatus() == 1) {
                showUseCouponDialog(activityContext, false, data.getId(), sourceTag);
            } else if (data.getStatus() == 2) {
                ToastUtil.show(activityContext, "该优惠券已失效");
            } else if (data.getStatus() == 3) {
                showUseCouponDialog(activityContext, true, data.getId(), sourceTag);
            }
        });
    }

    /**
     * All three buttons dismiss the dialog, and only the use-coupon button also starts the redeem
     * request. Its outcome arrives through the listener in useCoupon, not through the dialog.
     */
    private void showUseCouponDialog(Context context, boolean isVipCoupon, final int couponId, String sourceTag) {
        final UseCouponDialog couponDialog = new UseCouponDialog(context, isVipCoupon, sourceTag);
        couponDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        couponDialog.setUseCouponListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useCoupon(couponId);
                couponDialog.dismiss();
            }
        });
        couponDialog.setDefineListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        couponDialog.show();
    }

    private void useCoupon(int couponId) {
        model.useCoupon(lessonId, couponId, new ProductLessonModel.UseCouponOnListener() {
            @Override
            public void useCouponOnSuccess(BaseData data) {
                // The event goes out before any finish so subscribers can reload the lesson.
                // finish runs only when the context is a ProductLessonUseCouponActivity; in any
                // other host the screen stays open after the toast.
                EventBus.getDefault().post(new RefreshProductLessonEvent());
                ToastUtil.show(activityContext, "兑换成功");
                if (ProductLessonUseCouponActivity.class.isInstance(activityContext)) {
                    ((ProductLessonUseCouponActivity) activityContext).finish();
                }
            }

            @Override
            public void useCouponOnApply(BaseData data) {
                // Uses the server's message when present, otherwise a fixed text saying the user
                // already has access to this course.
                ToastUtil.show(activityContext,
                        !StringUtils2.isEmpty(data.getMsg()) ? data.getMsg() : "你已有该课程的权限，无需再兑券开通");
            }

            @Override
            public void useCouponOnFailure() {
                // Any failure reported by the model shows the generic network-error string
                // resource.
                ToastUtil.show(activityContext, R.string.error_network_request);
            }
        });
    }
}
