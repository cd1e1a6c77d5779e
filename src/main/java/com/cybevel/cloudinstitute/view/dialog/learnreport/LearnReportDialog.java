/*
 * Reuses the dialog_intelligence_vip layout as a non-cancelable learning-report prompt, hiding the
 * see-other option so only the open button and close image remain. The isShowVip flag picks one of
 * two subtitles. On tap it either posts GoNextActivityEvent and opens SecondVipDetailActivity, or
 * asks the owner's ShowPayDialogCallback to show a payment dialog. Unlike the intelligence
 * dialogs, it calls the plain Dialog(Context) constructor, so no MyDialogStyle theme is applied.
 */
package com.cybevel.cloudinstitute.view.dialog.learnreport;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.event.intelligence.GoNextActivityEvent;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;

import de.greenrobot.event.EventBus;

public class LearnReportDialog extends Dialog {
    private View rootView;
    private Context mContext;
    private  ImageView ivClose;
    private TextView tvSubtitle;
    private TextView tvOpenVip;
    private TextView tvSeeOther;
    private ShowPayDialogCallback showPayDialogCallback;
    private DismissDialogListener listener;
    private boolean isShowVip;

    /**
     * Both fields are assigned before init, which reads mContext for the inflater and isShowVip
     * for the subtitle and the click branch.
     */
    public LearnReportDialog(@NonNull Context context,boolean isShowVip) {
        super(context);
        this.mContext = context;
        this.isShowVip = isShowVip;
        init();
    }


    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) {
            return;
        }
        rootView = layoutInflater.inflate(R.layout.dialog_intelligence_vip, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.animSignIn);

        ivClose = rootView.findViewById(R.id.ivClose);
        tvOpenVip = rootView.findViewById(R.id.tvOpenVip);
        tvSeeOther = rootView.findViewById(R.id.tvSeeOther);
        tvSubtitle = rootView.findViewById(R.id.tvSubtitle);

        // Both branches set the subtitle, so the layout's default text never shows once init gets
        // this far.
        if (!isShowVip){
            tvSubtitle.setText("你的试用机会已用完啦，立即解锁获取专属学习报告吧！");
        }else {
            tvSubtitle.setText("你的试用机会已用完啦，立即开通会员获取专属学习报告吧！");
        }

        tvOpenVip.setOnClickListener(v -> {
            if (isShowVip){
                EventBus.getDefault().post(new GoNextActivityEvent());
                Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                mContext.startActivity(intent);
            }else {
                // If no callback is registered, tapping the button in this mode does nothing and
                // the dialog stays open.
                if (showPayDialogCallback != null) {
                    showPayDialogCallback.showPayDialog();
                }
            }
        });

        // GONE, unlike INVISIBLE, removes the view from the layout so it takes no space, and it is
        // given no click listener here.
        tvSeeOther.setVisibility(View.GONE);

        // Cancel and outside touch are off, so only this image closes the dialog, and it notifies
        // the optional listener before dismissing.
        ivClose.setOnClickListener(v -> {
            if(listener != null){
                listener.finish();
            }
            dismiss();
        });
    }

    public interface DismissDialogListener{
        void finish();
    }
    public interface ShowPayDialogCallback{
        void showPayDialog();
    }

    public  ShowPayDialogCallback getShowPayDialogCallback() {
        return showPayDialogCallback;
    }

    public  void setShowPayDialogCallback(ShowPayDialogCallback showPayDialogCallback) {
        this.showPayDialogCallback = showPayDialogCallback;
    }

    public DismissDialogListener getListener() {
        return listener;
    }

    public void setListener(DismissDialogListener listener) {
        this.listener = listener;
    }
}
