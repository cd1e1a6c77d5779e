/*
 * Wraps four membership requests: level info, daily check-in, the mission list and claiming a
 * mission's gold. Each posts the current uid and shows a loading dialog on mContext before
 * sending, and both callbacks dismiss it before doing anything else. Check-in, mission list and
 * gold claim succeed only on code 1, while level info needs just a non-null response. Check-in and
 * gold claim also show an upgrade dialog when isUpgrade is 1. They then post MemberShipSignInEvent
 * and GetGoldEvent on EventBus so listening screens can refresh.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.GetGoldData;
import com.cybevel.cloudinstitute.data.MissionListData;
import com.cybevel.cloudinstitute.data.UserLevelData;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.util.UpgradeDialogUtils;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.view.dialog.DialogFactory;
import com.cybevel.cloudinstitute2.view.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 会员阶梯 model
 */

public class MemberShipModel {

    /**
     * Holds the loading dialog of the latest request; every request reassigns it before posting,
     * and its callbacks dismiss whatever it refers to at that time.
     */
    private LoadingDialog mWaitDialog;
    /**
     * Used for dialogs, toasts and string resources; getLevelInfo also casts it to Activity on an
     * auth error, so it must be an Activity there.
     */
    private Context mContext;

    public MemberShipModel(Context context) {
        mContext = context;
    }

    public interface GetUserLevelInfoListener {
        void getUserLevelInfoSuccess(UserLevelData data);

        void getUserLevelInfoFailure();
    }

    /**
     * Fetches the user's level data; a non-null response goes to getUserLevelInfoSuccess, while a
     * null response or a non-auth error goes to getUserLevelInfoFailure.
     */
    public void getLevelInfo(final GetUserLevelInfoListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        map.put("uid", String.valueOf(uid));
        int secondCategoryId = BaseApplication.getInstance().getSecondCategoryId();
        // A negative second category id is left out; 0 is sent.
        if (secondCategoryId >= 0) {
            map.put("", String.valueOf(secondCategoryId));
        }
        map.put("", "");
        // The full URL is built from baseUrl here, whereas loadTaskList passes its endpoint to
        // HttpUtil.post as is.
        String url = ApiEndpoints.baseUrl + ApiEndpoints.levelInfo2;

        mWaitDialog = DialogFactory.showLoadingDialog(mContext, "");
        HttpUtil.post(url, map, new HttpUtil.HttpCallback<UserLevelData>() {
            @Override
            public void onResponse(UserLevelData response) {
                // Dismissed before the listener runs, so the listener can open new UI without the
                // loading dialog on top.
                mWaitDialog.dismiss();
                if (response != null) {
                    listener.getUserLevelInfoSuccess(response);
                } else {
                    listener.getUserLevelInfoFailure();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                // An auth error finishes the hosting Activity and the listener is not called at
                // all; other errors report failure.
                if (HttpUtil.isAuthError(error)) {
                    ((Activity) mContext).finish();
                } else {
                    listener.getUserLevelInfoFailure();
                }
            }
        });
    }

    public interface SignInListener {
        void signInSuccess(CheckInData data);
    }

    /**
     * Has no failure callback: a failed check-in only shows an error toast, so callers hear back
     * only on success.
     */
    public void signIn(final SignInListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        map.put("uid", String.valueOf(uid));
        String url = ApiEndpoints.baseUrl + ApiEndpoints.checkIn;

        mWaitDialog = DialogFactory.showLoadingDialog(mContext, "");
        HttpUtil.post(url, map, new HttpUtil.HttpCallback<CheckInData>() {
            @Override
            public void onResponse(CheckInData response) {
                mWaitDialog.dismiss();
                if (response != null && response.getCode() == 1) {
                    listener.signInSuccess(response);
                    // The upgrade dialog opens after signInSuccess has returned, so it appears
                    // over whatever the listener showed.
                    int isUpgrade = response.getIsUpgrade();
                    if (isUpgrade == 1) {
                        UpgradeDialogUtils.showUpgradeDialog(mContext, response);
                    }
                    // Events go out after the listener and dialog; MemberShipSignInEvent carries
                    // the check-in response itself.
                    EventBus.getDefault().post(new MemberShipSignInEvent(response));
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    ToastUtil.showErrorToast(mContext, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                ToastUtil.showErrorToast(mContext, "");
            }
        });
    }

    public interface GetTaskListListener {
        void getTaskListSuccess(MissionListData data);

        void getTaskListFailure();
    }

    /**
     * Loads the mission list; both failure paths call getTaskListFailure, so the listener hears
     * about every outcome.
     */
    public void loadTaskList(final GetTaskListListener listListener) {
        HttpParamsMap map = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        map.put("uid", String.valueOf(uid));
        map.put("", "");
        mWaitDialog = DialogFactory.showLoadingDialog(mContext, "");
        HttpUtil.post(ApiEndpoints.missionListV3, map,
                new HttpUtil.HttpCallback<MissionListData>() {
                    @Override
                    public void onResponse(MissionListData response) {
                        mWaitDialog.dismiss();
                        if (response != null && response.getCode() == 1) {
                            listListener.getTaskListSuccess(response);
                        } else {
                            // A null response or a code other than 1 reports failure and shows the
                            // generic network error string.
                            listListener.getTaskListFailure();
                            ToastUtil.showToast(mContext, mContext.getResources()
                                    .getString(R.string.error_network_request));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mWaitDialog.dismiss();
                        // Auth errors skip the toast but still report failure to the listener.
                        if (!HttpUtil.isAuthError(error)) {
                            ToastUtil.showToast(mContext, mContext.getResources()
                                    .getString(R.string.error_network_request));
                        }
                        listListener.getTaskListFailure();
                    }
                });
    }

    public interface GetGoldListener {
        void getGoldLoadSuccess(int missionId, boolean needRefresh);
    }

    /**
     * Claims the gold for one mission; missionId is sent with the request and handed back to the
     * listener on success.
     */
    public void getGold(final int missionId, final GetGoldListener listener) {
        HttpParamsMap map = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        map.put("uid", String.valueOf(uid));
        map.put("", String.valueOf(missionId));
        String url = ApiEndpoints.baseUrl + ApiEndpoints.missionGoldGet;

        mWaitDialog = DialogFactory.showLoadingDialog(mContext, "");
        HttpUtil.post(url, map, new HttpUtil.HttpCallback<GetGoldData>() {
            @Override
            public void onResponse(GetGoldData response) {
                mWaitDialog.dismiss();
                if (response != null && response.getCode() == 1) {
                    // needRefresh is always true here, telling the caller to reload after a
                    // successful claim.
                    listener.getGoldLoadSuccess(missionId, true);
                    int isUpgrade = response.getIsUpgrade();
                    // The gold toast is built from the response and shown before any upgrade
                    // dialog.
                    ToastUtil.showGoldToast(mContext, "", response);
                    if (isUpgrade == 1) {
                        UpgradeDialogUtils.showUpgradeDialog(mContext, response);
                    }
                    // Unlike signIn, this MemberShipSignInEvent carries no response data.
                    EventBus.getDefault().post(new MemberShipSignInEvent());
                    EventBus.getDefault().post(new GetGoldEvent());
                } else {
                    ToastUtil.showErrorToast(mContext, "");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mWaitDialog.dismiss();
                ToastUtil.showErrorToast(mContext, "");
            }
        });
    }
}
