/*
 * Shows a centered, non-cancelable payment-success prompt whose title, subtitle and contact list
 * come from a ContactInfoData supplied after construction. init builds the window and binds the
 * views, then setData stores the data and fills them, and the close icon dismisses the prompt.
 */
package com.cybevel.cloudinstitute.view.dialog.groupbuying;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.groupbuying.ContactAdapter;
import com.cybevel.cloudinstitute.data.groupbuying.ContactInfoData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.List;

/**
 * 支付成功弹框
 */

public class PaySuccessDialog extends Dialog {


    private ContactInfoData data;
    private View rootView;
    private Context mContext;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private RecyclerView recyclerView;

    public PaySuccessDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
        this.mContext = context;
        init();
    }

    public PaySuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    /**
     * Creates the dialog without calling init, so no layout is inflated.
     */
    protected PaySuccessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        rootView = inflater.inflate(R.layout.dialog_pay_success, null);
        setContentView(rootView);
        // The back key and outside taps do not close it, leaving ivClose as the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // 设置弹框位置
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        // 设置弹框动画
        getWindow().setWindowAnimations(R.style.animSignIn);
        ivClose = (ImageView) rootView.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) rootView.findViewById(R.id.tvSubtitle);
    }

    /**
     * Can be called again; each call with a non-empty list builds a fresh adapter that replaces
     * the previous one.
     */
    public void setData(ContactInfoData data) {
        this.data = data;
        setView(data);
    }

    private void setView(ContactInfoData data) {
        // Null data or a null inner bean leaves every view as it is.
        if (data == null) {
            return;
        }
        ContactInfoData.ContactInfoBean contactInfoBean = data.getData();
        if (contactInfoBean == null) {
            return;
        }
        String title = contactInfoBean.getTitle();
        String subtitle = contactInfoBean.getSubtitle();
        // An empty title or subtitle keeps the view's current text instead of blanking it.
        if (!StringUtils2.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!StringUtils2.isEmpty(subtitle)) {
            tvSubtitle.setText(subtitle);
        }
        List<ContactInfoData.ContactInfoBean.ContactInfo> contactInfo = contactInfoBean.getContactInfo();
        // A null or empty list attaches no adapter, so any earlier adapter stays in place.
        if (contactInfo != null && contactInfo.size() > 0) {
            ContactAdapter adapter = new ContactAdapter(mContext, R.layout.item_contact_view, contactInfo);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
    }
}
