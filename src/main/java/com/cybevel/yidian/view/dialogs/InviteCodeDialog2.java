/*
 * A full-width share sheet that sits at the bottom of the screen and shows the user's invite code.
 * The constructor inflates the layout and positions the window. setShareListener hands the share
 * rows' clicks to one ShareModel, and setInviteCode fills in the code from a ShareBean. The cancel
 * button closes the sheet and then forwards its click to the same ShareModel, so that model also
 * hears cancels. Both setters use views found in initViews, so they work only if construction got
 * that far.
 */
package com.cybevel.yidian.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.widget.Space;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.R;

/**
 * 描述:使用分享listener 点击事件的dialog
 */
public class InviteCodeDialog2 extends Dialog {

    private Context context;
    private LinearLayout weixinLayout;
    private LinearLayout timelineLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout weiboLayout;
    private LinearLayout shareCircleLayout;
    private LinearLayout copyLinkLayout;
    private TextView inviteCodeText;
    /**
     * Set only by setShareListener. While it is null, the cancel button just dismisses.
     */
    private ShareModel shareModel;

    public InviteCodeDialog2(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public InviteCodeDialog2(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // On either early return the view fields stay null, and setShareListener or setInviteCode
        // would then fail on them.
        if (inflater == null) {
            return;
        }
        View rootView = inflater.inflate(R.layout.share_invite_code_popu_layout, null);
        setContentView(rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }

        // MATCH_PARENT width plus BOTTOM gravity spans the window across the screen at its lower
        // edge, and AnimBottom becomes its window animation style.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);

        weixinLayout = (LinearLayout) rootView.findViewById(R.id.share_weixin);
        timelineLayout = (LinearLayout) rootView.findViewById(R.id.share_timeline);
        qqLayout = (LinearLayout) rootView.findViewById(R.id.share_qq);
        qqZoneLayout = (LinearLayout) rootView.findViewById(R.id.share_qqzone);
        weiboLayout = (LinearLayout) rootView.findViewById(R.id.share_weibo);
        shareCircleLayout = (LinearLayout) rootView.findViewById(R.id.shareAppCircle);
        copyLinkLayout = (LinearLayout) rootView.findViewById(R.id.copy_link);

        Button cencelBtn = (Button) rootView.findViewById(R.id.btn_cencel2);
        Space topSpace = (Space) rootView.findViewById(R.id.space2);
        TextView inviteStatueText = (TextView) rootView.findViewById(R.id.tvInviteCodeSubTitle);
        inviteCodeText = (TextView) rootView.findViewById(R.id.tv_invite_code);
        // The subtitle is built at runtime so that it names the app through the app_name string
        // resource.
        inviteStatueText.setText("邀请好友注册" + context.getResources().getString(R.string.app_name)
                + "，填写邀请码可获赠资格卡");

        cencelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareModel != null) {
                    shareModel.onClick(v);
                }
            }
        });
    }

    public void setShareListener(ShareModel shareModel) {
        // A null model is ignored and leaves any earlier listener in place. One model instance
        // receives clicks from six share rows, so it has to tell them apart by the clicked view.
        if (shareModel == null) {
            return;
        }

        this.shareModel = shareModel;

        weixinLayout.setOnClickListener(this.shareModel);
        timelineLayout.setOnClickListener(this.shareModel);
        qqLayout.setOnClickListener(this.shareModel);
        qqZoneLayout.setOnClickListener(this.shareModel);
        weiboLayout.setOnClickListener(this.shareModel);
        copyLinkLayout.setOnClickListener(this.shareModel);
    }

    public void setInviteCode(ShareBean
                                      shareData) {
        // A null bean or an empty code leaves the text as it was. Otherwise the code is shown
        // after the "邀请码:" prefix.
        if (shareData == null) {
            return;
        }

        String inviteCode = shareData.getIcode();
        if (!StringUtils2.isEmpty(inviteCode)) {
            inviteCodeText.setText("邀请码:" + inviteCode);
        }
    }
}
