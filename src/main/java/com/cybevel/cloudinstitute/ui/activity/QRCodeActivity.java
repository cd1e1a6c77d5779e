/*
 * Lays out the page in code inside the bound root: a nickname, a square image and a tip line,
 * stacked vertically and centred. It then encodes the invite link, built from the base URL, the
 * invite page path and the current uid, as a QR bitmap with EncodingHandler.createQRCode. The tip
 * line shows whether encoding worked.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiEndpoints;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.databinding.ActivityQrcodeLayoutBinding;
import com.cybevel.cloudinstitute2.util.DensityUtil;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.EncodingHandler;

/**
 * 我的二维码: the user's invite link as a QR code, to be scanned by friends.
 */
public class QRCodeActivity extends DataBindingBaseActivity<ActivityQrcodeLayoutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_layout;
    }

    @Override
    protected void initView() {
        setTitle("我的二维码");
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // 30dp converted to pixels, applied to all four sides.
        int padding = DensityUtil.dp2px(30);
        root.setPadding(padding, padding, padding, padding);

        User user = BaseApplication.getInstance().getCurrentUser();
        TextView nameText = new TextView(this);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        nameText.setTextColor(Color.parseColor("#FF333333"));
        // Without a current user the name line stays empty instead of failing.
        nameText.setText(user == null ? "" : user.getNick_name());
        root.addView(nameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // One pixel size sets both the view's width and height and the size passed to
        // createQRCode.
        int size = DensityUtil.dp2px(220);
        ImageView codeView = new ImageView(this);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(size, size);
        codeParams.topMargin = DensityUtil.dp2px(20);
        root.addView(codeView, codeParams);

        TextView tipText = new TextView(this);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipText.setTextColor(Color.parseColor("#FF999999"));
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = DensityUtil.dp2px(15);
        root.addView(tipText, tipParams);

        // For uid 42 the link is baseUrl + inviteShowCode + "?uid=42".
        String link = ApiEndpoints.baseUrl + ApiEndpoints.inviteShowCode + "?uid="
                + BaseApplication.getInstance().getUserId();
        try {
            Bitmap code = EncodingHandler.createQRCode(link, size);
            codeView.setImageBitmap(code);
            tipText.setText("扫一扫上面的二维码，加入我们");
        } catch (WriterException e) {
            tipText.setText("二维码生成失败");
        }
    }
}
