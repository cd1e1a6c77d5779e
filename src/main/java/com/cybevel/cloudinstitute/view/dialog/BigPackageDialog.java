/*
 * Shows the gift-pack offer as a non-cancelable, full-width dialog over a GIF held paused on its
 * first frame. In one mode, chosen by the Boolean constructor, the button opens the sign-in screen
 * and a close icon is shown; in the other the button requests the pack from the server and, on
 * success, plays the GIF once, records the claim in shared preferences, then dismisses, shows
 * BigPackageGettingDialog with the response and broadcasts a widget update. A failed or rejected
 * request shows a toast and dismisses.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.PackageDialogBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.BigPackageModel;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.util.http.HttpUtil;
import com.cybevel.cloudinstitute2.util.SpUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * 大礼包弹窗
 */
public class BigPackageDialog extends Dialog {
    private Context mContext;
    private PackageDialogBinding mBinding;
    private GifDrawable mGifDrawable;
    /**
     * Selects the sign-in mode when true; only the Boolean constructor sets it, and it must be set
     * before setup reads it.
     */
    private boolean mFlagRegist = false;

    public BigPackageDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public BigPackageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        // This path always builds the claim mode, since mFlagRegist is still false here.
        setup();
    }

    public BigPackageDialog(@NonNull Context context, Boolean flag_regist) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        mFlagRegist = flag_regist;
        setup();
    }


    /**
     * Unlike the other constructors this one never calls setup, so no content, binding or GIF is
     * prepared.
     */
    protected BigPackageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setup() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_pakage, null, false);
        setContentView(mBinding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // The image view's drawable is cast to GifDrawable, so its source must be a GIF; one loop
        // and an immediate pause keep it still until a claim succeeds.
        mGifDrawable = (GifDrawable) mBinding.ivGif.getDrawable();
        mGifDrawable.setLoopCount(1);
        mGifDrawable.pause();

        if (mFlagRegist){
            mBinding.ivButton.setImageResource(R.drawable.package_button1);
            mBinding.ivButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, SigInActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                }
            });
            mBinding.ivClose.setVisibility(View.VISIBLE);
            mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage_close", "关闭大礼包");
                }
            });
        }else {
            // The user is read once when the dialog is built, and its id later keys the claimed
            // flag.
            User user=BaseApplication.getInstance().getCurrentUser();
            mBinding.ivButton.setImageResource(R.drawable.package_button);
            mBinding.ivButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                    // Disabled before the request so repeated taps cannot send a second claim; it
                    // is not re-enabled, since every outcome below dismisses the dialog.
                    mBinding.ivButton.setEnabled(false);
                    BigPackageModel bigPackageModel = new BigPackageModel(mContext);
                    bigPackageModel.getting(new HttpUtil.HttpCallback<BigPackageIsGettingBean>() {
                        @Override
                        public void onResponse(BigPackageIsGettingBean bean) {
                            // Only code 1 counts as success; a null bean or any other code falls
                            // to the failure branch.
                            if (bean != null && bean.getCode() == 1){
                                // reset restarts the paused animation from the first frame; the
                                // button is made INVISIBLE, which keeps its space in the layout.
                                mGifDrawable.reset();
                                mBinding.ivButton.setVisibility(View.INVISIBLE);
                                mGifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(int loopNumber) {
                                        // The follow-up runs 100 ms after the single loop ends:
                                        // dismiss, free the GIF with recycle, then show the result
                                        // dialog and send the APPWIDGET_UPDATE broadcast carrying
                                        // a system message count of 1.
                                        mBinding.ivGif.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                                mGifDrawable.recycle();
                                                BigPackageGettingDialog.show(mContext, bean);
                                                Intent intent = new Intent();
                                                intent.setAction("APPWIDGET_UPDATE");
                                                TotalCountBean totalCountBean=new TotalCountBean();
                                                totalCountBean.setSysMsgCount(1);
                                                intent.putExtra("APPWIDGET_UPDATE", totalCountBean);
                                                mContext.sendBroadcast(intent);
                                            }
                                        }, 100);
                                    }
                                });
                                // Stored as soon as the response arrives, before the animation
                                // ends, under BIG_IS_GET followed by the user id, e.g.
                                // BIG_IS_GET42.
                                SpUtils.putBoolean(mContext,"BIG_IS_GET"+user.getId(),true);
                            }else{
                                // The dialog closes before the toast, so a rejected claim cannot
                                // be retried from this instance.
                                dismiss();
                                if (bean!=null&&bean.getMsg()!=null) {
                                    String message = bean.getMsg().getMessage();
                                    ToastUtil.showToast(mContext, "领取失败!");
                                } else {
                                    ToastUtil.showToast(mContext, "领取失败！");
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.showToast(mContext, "领取失败！");
                            dismiss();
                        }
                    });

                }
            });
            // In claim mode the close icon is hidden and its listener cleared, so in this code the
            // request outcome is what dismisses the dialog.
            mBinding.ivClose.setVisibility(View.GONE);
            mBinding.ivClose.setOnClickListener(null);
        }

    }

}
