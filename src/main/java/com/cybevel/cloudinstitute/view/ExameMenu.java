package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.DoExameModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;

/**
 * The menu of the exam screens: sharing the current question (its share data is asked from the
 * server, then the share sheet opens over the root view), collecting it, and the paper actions the
 * screen handles through OnMenuClickListener (the bottom menu's answer sheet and hand-in).
 */
public class ExameMenu {

    private final Activity mActivity;
    private final View mRootView;
    private final boolean mExamMode;
    private final ShareModel mShareModel;
    private DoExameBean mCurrentBean;
    private int mMobType = -1;
    private OnMenuClickListener mOnMenuClickListener;
    private final DoExameModel mExameModel;
    private final TextView mCollectView;
    /** Counts the collect-state requests and collects: only the latest one's answer is shown. */
    private int mCollectRequest;

    public ExameMenu(Activity activity, View rootView, boolean hideShareLayout, boolean examMode) {
        mActivity = activity;
        mRootView = rootView;
        mExamMode = examMode;
        mShareModel = new ShareModel(activity, hideShareLayout, null);
        mExameModel = new DoExameModel(activity);
        mCollectView = (TextView) rootView.findViewById(R.id.tv_collect);
        View sheetView = rootView.findViewById(R.id.tv_sheet);
        View submitView = rootView.findViewById(R.id.tv_submit);
        if (mCollectView != null) {
            mCollectView.setOnClickListener(v -> collect());
        }
        if (sheetView != null) {
            sheetView.setOnClickListener(v -> {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.enterCard();
                }
            });
        }
        if (submitView != null) {
            submitView.setOnClickListener(v -> {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.post();
                }
            });
        }
    }

    /**
     * The share type sent for the question; -1 (the default) sends none.
     */
    public void setMobType(int mobType) {
        mMobType = mobType;
    }

    public void setCurrentDoExameBean(DoExameBean bean) {
        mCurrentBean = bean;
        loadCollectState();
    }

    /**
     * Shows whether the question on screen is collected; an answer that a later question or a
     * collect has overtaken does not overwrite the one now shown.
     */
    private void loadCollectState() {
        final int request = ++mCollectRequest;
        if (mCollectView == null || mCurrentBean == null) {
            return;
        }
        showCollected(false);
        mExameModel.checkCollect(mCurrentBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void isCollect(boolean ask, boolean isCollect) {
                if (request == mCollectRequest) {
                    showCollected(isCollect);
                }
            }
        });
    }

    /**
     * Collects the question on screen, or removes it when it is collected.
     */
    private void collect() {
        if (mCurrentBean == null) {
            return;
        }
        mCollectRequest++;
        mExameModel.getCollect(mCurrentBean.getId(), new DoExameModel.OnCollectListener() {
            @Override
            public void addCollect(boolean success) {
                if (success) {
                    showCollected(true);
                } else {
                    ToastUtil.show(mActivity, "收藏失败");
                }
            }

            @Override
            public void deCollect(boolean success) {
                if (success) {
                    showCollected(false);
                    ToastUtil.show(mActivity, "取消收藏");
                } else {
                    ToastUtil.show(mActivity, "取消收藏失败");
                }
            }
        });
    }

    private void showCollected(boolean collected) {
        mCollectView.setText(collected ? "取消收藏" : "收藏");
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
