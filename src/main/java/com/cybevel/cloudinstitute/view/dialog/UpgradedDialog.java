/*
 * Builds and shows a level-up congratulation dialog. builder() inflates the layout, looks up every
 * view and wraps them in a Dialog. Only after that can the chained setters fill in the title,
 * icons, texts and confirm action, and show() display it. Every setter returns this so calls can
 * be chained, and any of them called before builder() would find its view fields still unset.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.GradeInfo;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class UpgradedDialog {
    private Context mContext;
    private TextView mTvTopLevels;
    private TextView mTvAddGold;
    private TextView mTvDisCount;
    private TextView mTvExperience;
    private ImageView mImgExperience;
    private ImageView mImgDiscount;
    private ImageView mImgTop;
    /**
     * Created in builder(). show() and the confirm handler both use it, so builder() has to run
     * before either of them.
     */
    private Dialog mDialog;
    private TextView mTvConfirm;

    public UpgradedDialog(Context mContext) {
        this.mContext = mContext;
    }

    public UpgradedDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        // 获取自定义Dialog布局中的控件
        mTvTopLevels = (TextView) view.findViewById(R.id.tv_top_levels);
        mTvAddGold = (TextView) view.findViewById(R.id.tv_add_gold);
        mTvDisCount = (TextView) view.findViewById(R.id.tv_discount);
        mTvExperience = (TextView) view.findViewById(R.id.tv_experience);
        mImgExperience = (ImageView) view.findViewById(R.id.iv_experience);
        mImgDiscount = (ImageView) view.findViewById(R.id.iv_discount);
        mImgTop = (ImageView) view.findViewById(R.id.iv_top);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        // The dialog takes its look from the AlertDialogStyle theme, and the inflated view becomes
        // its whole content.
        mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
        mDialog.setContentView(view);
        return this;
    }

    /**
     * level indexes levelNames and gradeIcons directly but both privilege icon arrays at level-1.
     * For example, level 3 reads gradeIcons[3] and privilegeIconsSet1[2]. So level must be at
     * least 1 and inside the bounds of all four arrays.
     */
    public UpgradedDialog setLevel(int level) {
        // The title is a fixed congratulation prefix followed by the name stored for this level.
        setTitle("恭喜你,升级为" + GradeInfo.levelNames[level]);
        mImgTop.setBackground(UiUtils.getDrawable(GradeInfo.gradeIcons[level]));
        mImgDiscount.setBackground(UiUtils.getDrawable(GradeInfo.privilegeIconsSet1[level-1]));
        mImgExperience.setBackground(UiUtils.getDrawable(GradeInfo.privilegeIconsSet2[level-1]));
        return this;
    }

    /**
     * An empty string is replaced by a fixed placeholder text so the row is never left blank. Any
     * other value is shown as given.
     */
    public UpgradedDialog setMsgGold(String msg) {
        if ("".equals(msg)) {
            mTvAddGold.setText("内容");
        } else {
            mTvAddGold.setText(msg);
        }
        return this;
    }

    /**
     * Same empty-string placeholder rule as setMsgGold, applied to the discount row.
     */
    public UpgradedDialog setDiscount(String msg) {
        if ("".equals(msg)) {
            mTvDisCount.setText("内容");
        } else {
            mTvDisCount.setText(msg);
        }
        return this;
    }

    /**
     * Same empty-string placeholder rule, applied to the experience row.
     */
    public UpgradedDialog setExperience(String msg) {
        if ("".equals(msg)) {
            mTvExperience.setText("内容");
        } else {
            mTvExperience.setText(msg);
        }
        return this;
    }

    /**
     * Private and only called by setLevel, which builds the full title string.
     */
    private UpgradedDialog setTitle(String title) {
        mTvTopLevels.setText(title);
        return this;
    }



    /**
     * The caller's listener runs first with the clicked view, and the dialog is dismissed
     * afterwards. The listener therefore does not need to close the dialog itself, but it must not
     * be null.
     */
    public UpgradedDialog setConfirmButton(final View.OnClickListener listener) {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        mDialog.show();
    }
}
