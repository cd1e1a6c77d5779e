/*
 * Shows a non-cancelable, centred dialog that lists new-user coupons and lets a signed-in user
 * claim all of them with one button. The constructor inflates the layout and binds the views in
 * init, so setCouponData must come afterwards to fill the subtitles and the RecyclerView from the
 * supplied NewUserCouponData. The claim button sends the comma-joined coupon ids through
 * NewUserCouponModel and shows a loading dialog until mGetCouponListener reports back. That
 * listener hides the loading dialog and usually closes this dialog, while users with no id are
 * sent to sign-in instead.
 */
package com.cybevel.cloudinstitute.view.dialog.coupon;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.coupon.NewCouponAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.coupon.NewUserCouponData;
import com.cybevel.cloudinstitute.event.groupbuying.ShowGuidePageEvent;
import com.cybevel.cloudinstitute.model.coupon.NewUserCouponModel;
import com.cybevel.cloudinstitute.util.SignInNavigator;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsTracker;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NewUserCouponDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecycler;
    private TextView mTvTitle;
    private TextView mTvSubTitle1;
    private TextView mTvSubTitle2;
    private Button mBtnGet;

    private View mRootView;
    /**
     * Kept so that the claim button builds its id list from the same data that filled the list.
     */
    private NewUserCouponData mCouponData;
    private NewUserCouponModel mCouponModel;
    private LoadingDialog mWaitDialog;

    public NewUserCouponDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    /**
     * init runs here, so the views exist before any setter is called.
     */
    public NewUserCouponDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * Must be called after construction, because the views it writes to are bound in init.
     */
    public void setCouponData(NewUserCouponData data) {
        mCouponData = data;
        setView(mCouponData);
    }

    /**
     * Returns without changes on null data or a null inner bean, leaving the layout as inflated.
     */
    private void setView(NewUserCouponData data) {
        if (data == null) return;
        NewUserCouponData.DataBean couponData = data.getData();
        if (couponData == null) return;

        couponData.getTitle();
        String subTitle = couponData.getIntroduce();
        if (!StringUtils2.isEmpty(subTitle)) {
            // The introduce text is split at a run of five asterisks: "A*****B" yields ["A", "B"],
            // which puts A in the first subtitle and B in the second. With no marker, or only a
            // trailing one ("A*****" splits to ["A"]), the whole text goes to the second subtitle
            // with the marker stripped.
            String[] arr = subTitle.split("\\*\\*\\*\\*\\*");
            if (arr.length > 1) {
                mTvSubTitle1.setText(arr[0]);
                mTvSubTitle2.setText(arr[1]);
            } else {
                subTitle = subTitle.replace("*****", "");
                mTvSubTitle2.setText(subTitle);
            }
        }

        mBtnGet.setText("");

        List<NewUserCouponData.DataBean.CouponListBean> couponList = couponData.getCouponList();
        // A null or empty list leaves the RecyclerView without an adapter, so nothing is listed.
        if (couponList == null || couponList.size() <= 0) {
            return;
        }
        NewCouponAdapter adapter = new NewCouponAdapter(mContext, R.layout.item_coupon_new, couponList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setAdapter(adapter);
    }

    /**
     * Joins the ids with commas in list order, so ids 3, 5 and 7 give "3,5,7". Returns an empty
     * string when there is no data or no list, and skips null entries.
     */
    private String getCouponIds() {
        if (mCouponData == null || mCouponData.getData() == null) {
            return "";
        }
        List<NewUserCouponData.DataBean.CouponListBean> couponList = mCouponData.getData().getCouponList();
        if (couponList == null) return "";
        int size = couponList.size();
        String ids = "";
        for (int i = 0; i < size; i++) {
            NewUserCouponData.DataBean.CouponListBean couponBean = couponList.get(i);
            if (couponBean != null) {
                int id = couponBean.getId();
                if (i == size - 1) {
                    ids += id;
                } else {
                    ids = ids + id + ",";
                }
            }
        }
        return ids;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        mRootView = inflater.inflate(R.layout.dialog_new_user_coupon, null);
        setContentView(mRootView);
        // Back press and outside touches cannot close the dialog, so it ends only through the
        // claim-result callbacks below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() == null) return;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        mCouponModel = new NewUserCouponModel(mContext);
        mWaitDialog = DialogFactory.createLoadingDialog(mContext, "");

        mTvSubTitle2 = mRootView.findViewById(R.id.tvCouponSubTitle2);
        mTvSubTitle1 = mRootView.findViewById(R.id.tvCouponSubTitle1);
        mRecycler = mRootView.findViewById(R.id.recyclerNewCoupon);
        mBtnGet = mRootView.findViewById(R.id.btnGetCoupon);
        mBtnGet.setOnClickListener(view -> {
            AnalyticsTracker.recordEvent("xiaoxi_coupon_newuser_get_click");
            long userId = BaseApplication.getInstance().getUserId();
            // A positive user id counts as signed in; otherwise no claim is sent and the sign-in
            // flow opens.
            if (userId > 0) {
                mWaitDialog.show();
                mCouponModel.getNewUserCoupon(getCouponIds(), mGetCouponListener);
            } else {
                SignInNavigator.startSignIn(mContext);
            }
        });
    }

    private NewUserCouponModel.GetCouponListener mGetCouponListener = new NewUserCouponModel.GetCouponListener() {
        @Override
        public void getCouponSuccess(int code) {
            // The result can arrive after the hosting activity is gone, and then all UI work is
            // skipped, including dismissing the loading dialog.
            if (!ActivityUtils2.isActivityAlive(mContext)) {
                return;
            }
            // The event is posted for every result code, before any toast.
            EventBus.getDefault().post(new ShowGuidePageEvent());
            mWaitDialog.dismiss();

            if (code == 1) {
                ToastUtil.show(mContext, "领取成功，可在[我的-优惠券]查看");
            } else if (code == 30024) {
                ToastUtil.show(mContext, "只有新用户可领取！");
            } else if (code == 30025){
                ToastUtil.show(mContext, "您已经领取过了");
            }
            // Code 30007 keeps this dialog open; every other code closes it, including codes with
            // no toast.
            if (code != 30007) {
                dismiss();
            }
        }

        @Override
        public void getCouponFailure() {
            if (!ActivityUtils2.isActivityAlive(mContext)) {
                return;
            }
            // On failure both dialogs close without a message.
            mWaitDialog.dismiss();
            dismiss();
        }
    };
}
