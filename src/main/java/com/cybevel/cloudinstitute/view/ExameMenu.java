package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.http.HttpUtil;

import java.util.HashMap;

/**
 * The menu of the exam screens: sharing the current question (its share data is asked from the
 * server, then the share sheet opens over the root view) and the paper actions the screen handles
 * through OnMenuClickListener.
 */
public class ExameMenu {

    private final Activity mActivity;
    private final View mRootView;
    private final boolean mExamMode;
    private final ShareModel mShareModel;
    private DoExameBean mCurrentBean;
    private int mMobType = -1;
    private OnMenuClickListener mOnMenuClickListener;

    public ExameMenu(Activity activity, View rootView, boolean hideShareLayout, boolean examMode) {
        mActivity = activity;
        mRootView = rootView;
        mExamMode = examMode;
        mShareModel = new ShareModel(activity, hideShareLayout, null);
    }

    /**
     * The share type sent for the question; -1 (the default) sends none.
     */
    public void setMobType(int mobType) {
        mMobType = mobType;
    }

    public void setCurrentDoExameBean(DoExameBean bean) {
        mCurrentBean = bean;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mOnMenuClickListener = listener;
    }

    /**
     * Asks for the current question's share data and opens the share sheet with it; nothing
     * happens without a current question or when the server does not answer code 1.
     */
    public void getShareData() {
        if (mCurrentBean == null || mActivity.isFinishing()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (mMobType != -1) {
            params.put("type", String.valueOf(mMobType));
        }
        params.put("keyId", String.valueOf(mCurrentBean.getId()));
        mShareModel.requestShareData(params, new HttpUtil.HttpCallback<ShareBean>() {
            @Override
            public void onResponse(ShareBean shareBean) {
                if (shareBean != null && shareBean.getCode() == 1 && !mActivity.isFinishing()) {
                    mShareModel.resetShareBean(shareBean);
                    mShareModel.show(mRootView);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Hands the QQ and Weibo share results on to the share model.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The analytics event recorded with the next share.
     */
    public void analytics(String action, String caseId) {
        mShareModel.analytics(action, caseId);
    }

    public interface OnMenuClickListener {
        void post();

        void enterCard();

        void questionSetting();

        void delete();
    }
}
