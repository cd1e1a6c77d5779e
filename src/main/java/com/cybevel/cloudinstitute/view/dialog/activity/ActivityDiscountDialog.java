/*
 * Centered promotion dialog shown after a coupon succeeds. It cannot be closed by the back key or
 * by touching outside. The type-taking constructor stores the context and type, then inflates the
 * layout and wires two buttons. Each click records an analytics event before acting. The open
 * button leads either to the member detail screen or to the group-buying screen depending on type,
 * and the other button simply closes the dialog.
 */
package com.cybevel.cloudinstitute.view.dialog.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.ui.activity.ActivityGroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.member.SecondVipDetailActivity;
import com.cybevel.cloudinstitute.util.analysis.EventTracker;
import com.cybevel.cloudinstitute2.util.SpUtils;

public class ActivityDiscountDialog extends Dialog {
    private TextView tvOpenVip;
    private TextView tvSeeOther;
    private int type;
    private View rootView;
    private Context mContext;

    public interface ShowPayDialogCallback {
        void showPayDialog();
    }

    public interface DismissDialogListener {
        void finish();
    }

    private ShowPayDialogCallback showPayDialogCallback;
    private DismissDialogListener listener;
    public ShowPayDialogCallback getShowPayDialogCallback() {
        return showPayDialogCallback;
    }

    public void setShowPayDialogCallback(ShowPayDialogCallback showPayDialogCallback) {
        this.showPayDialogCallback = showPayDialogCallback;
    }

    public DismissDialogListener getListener() {
        return listener;
    }

    public void setListener(DismissDialogListener listener) {
        this.listener = listener;
    }

    public ActivityDiscountDialog(int type, @NonNull Context context) {
        // This constructor chains to the theme constructor with MyDialogStyle. It sets mContext
        // before init, because init inflates from that context at once.
        this(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.type = type;
        init();
    }

    public ActivityDiscountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ActivityDiscountDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is returned, the dialog is left without content and without click
        // handlers.
        if (null == mLayoutInflater) return;
        rootView = mLayoutInflater.inflate(R.layout.dialog_activity_discount, null);
        setContentView(rootView);
        //点击外部不能取消
        setCancelable(false);
        // setCancelable(false) above also stops the back key from closing the dialog. Only the two
        // buttons dismiss it.
        setCanceledOnTouchOutside(false);
        // A missing window ends init before the buttons are looked up, so they are only wired when
        // a window exists.
        if(getWindow() == null) return;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.animSignIn);
        tvOpenVip = (TextView) rootView.findViewById(R.id.tvOpenVip);
        tvSeeOther = (TextView) rootView.findViewById(R.id.tvSeeOther);
        tvOpenVip.setOnClickListener(view -> {
            EventTracker.recordEvent("coupon_success_alert_use_click");
            // Only type 1 goes to the member detail screen. Every other value, including 0, opens
            // group buying.
            if (type == 1) {
                //跳会员详情
                Intent intent = new Intent(mContext, SecondVipDetailActivity.class);
                intent.putExtra("vipFunctionType", 11);
                mContext.startActivity(intent);
                dismiss();
            } else {
                //跳拼团页面
                int groupBuyingId = SpUtils.getInt(mContext, "groupBuyingId");
                // The group-buying id is the value stored under the key "groupBuyingId". It is
                // passed along with type 1 and questionBankType 11.
                Intent intent = new Intent(mContext, ActivityGroupBuyingActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("groupBuyingId",groupBuyingId);
                intent.putExtra("questionBankType", 11);
                mContext.startActivity(intent);
                dismiss();
            }
        });

        tvSeeOther.setOnClickListener(view -> {
            // Records the "later" analytics event and closes the dialog without opening any
            // screen.
            EventTracker.recordEvent("coupon_success_alert_later_click");
          dismiss();
        });
    }
}
