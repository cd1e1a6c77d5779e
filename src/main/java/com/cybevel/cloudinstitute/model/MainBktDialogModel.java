/*
 * Chains startup dialogs. An update check runs first, and its answer either starts the update flow
 * or requests a new-user coupon. A coupon failure leads to an ad request, and an ad code of 0
 * leads to signInSimple(false). init must run before the other methods, because it creates the
 * four sub-models that the callbacks and getters use. init also starts a separate sign-in request
 * with the share source bktHome alongside the update check.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.model.coupon.NewUserCouponModel;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.cloudinstitute2.util.ActivityUtils2;
import com.cybevel.cloudinstitute2.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class MainBktDialogModel implements
        AdModel.AdDialogInterface,
        UpdateModel.OnUpdateListener,
        NewUserCouponModel.GetUserCouponDataListener {
    private UpdateModel mUpdateModel;
    private AdModel mAdModel;
    private SignInModel mSignInModel;
    private NewUserCouponModel mCouponModel;

    private Context mContext;

    public MainBktDialogModel(Context context) {
        this.mContext = context;
    }

    /**
     * Throws a NullPointerException if called before init, because mSignInModel is only created
     * there.
     */
    public FlipSignInDialog getFlipDialog() {
        return mSignInModel.getFlipDialog();
    }

    public UpdateModel getUpdateModel() {
        return mUpdateModel;
    }

    public void init() {
        mUpdateModel = new UpdateModel(mContext);
        mAdModel = new AdModel(mContext);
        mSignInModel = new SignInModel(mContext);
        mCouponModel = new NewUserCouponModel(mContext);

        mUpdateModel.get(this);
        mSignInModel.setShareFrom("bktHome");
        mSignInModel.onlySignInRequest();
    }

    public void hideCouponDialog() {
        if (mCouponModel != null) {
            mCouponModel.dissMissCouponDialog();
        }
    }

    @Override
    public void update(UpdateBean updateData, boolean isUpdate) {
        // The update callback may arrive after the activity behind mContext is gone; in that case
        // nothing is saved and the chain stops.
        if (!ActivityUtils2.isActivityAlive(mContext)) {
            return;
        }

        if (updateData != null) {
            // The QQ-login flag is saved whenever update data is present, even when no update is
            // needed.
            SpUtils.put(mContext, "isShowQQLogin", updateData.getIsShowQQLogin());
        }
        // Only one branch runs: when an update is needed, the coupon and ad steps are never
        // reached.
        if (isUpdate) {
            mUpdateModel.start();
        } else {
            mCouponModel.getCouponData(this);
        }
    }

    @Override
    public void getADCode(int adCode) {
        // Only ad code 0 leads to the sign-in call; any other code ends the chain here.
        if (adCode == 0) {
            mSignInModel.signInSimple(false);
        }
    }

    @Override
    public void getNewUserCouponDataFailure() {
        // In this class, the ad request is reached only through this coupon-failure callback.
        requestAdDialog();
    }

    private void requestAdDialog() {
        Map<String, String> params = new HashMap<>();
        mAdModel.get(true, this);
    }
}
