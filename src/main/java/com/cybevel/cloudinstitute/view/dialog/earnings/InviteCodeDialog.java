/*
 * Shows a centered, cancelable dialog that displays a given invite code, with an OK button that
 * closes it. The two-argument constructor stores the context and code and then calls init. init
 * inflates the layout, fills in the code and applies the window gravity and animation. It also
 * implements the withdraw-result callbacks: success posts a refresh event on the default EventBus
 * and shows a "submitted" toast, failure shows the server message, and both then dismiss the
 * dialog.
 */
package com.cybevel.cloudinstitute.view.dialog.earnings;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.event.earnings.WithDrawRefreshEvent;
import com.cybevel.cloudinstitute.model.earnings.EarningModel;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class InviteCodeDialog extends Dialog implements EarningModel.OnWithDrawListener {
    private Context mContext;
    private View rootView;
    private TextView tvInviteCode, tvOK;

    private String inviteCode;

    /**
     * Chains to the theme constructor with MyDialogStyle first, then sets mContext and inviteCode;
     * init has to run last because it reads both fields.
     */
    public InviteCodeDialog(@NonNull Context context, String inviteCode) {
        this(context, R.style.MyDialogStyle);
        mContext = context;
        this.inviteCode = inviteCode;

        init();
    }

    /**
     * Only applies the theme; a dialog built this way has no context field, no code and no content
     * view, because init is not called.
     */
    public InviteCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InviteCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater service the dialog is left without content.
        if (inflater == null) {
            return;
        }

        rootView = inflater.inflate(R.layout.dialog_invite_code, null);
        tvInviteCode = (TextView) rootView.findViewById(R.id.tvInviteCode);
        tvInviteCode.setText(inviteCode);
        tvOK = (TextView) rootView.findViewById(R.id.tvOK);
        tvOK.setOnClickListener(v -> dismiss());

        setContentView(rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The window tweaks are skipped when there is no window; the content and cancel settings
        // are already applied by then.
        if (getWindow() == null) {
            return;
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.animSignIn);
    }

    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new WithDrawRefreshEvent());
        ToastUtil.show(mContext, "提现申请已提交");
        dismiss();
    }

    @Override
    public void onFailure(BaseCodeMsg baseCodeMsg) {
        // Expects a non-null message, whose text becomes the toast.
        ToastUtil.show(mContext, baseCodeMsg.getMsg());
        dismiss();
    }

}
