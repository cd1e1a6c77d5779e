/*
 * Shows a trial-offer dialog: how many trial days were granted, plus a buy row whose label,
 * description and VIP badge depend on buyType. The three-argument constructor stores the days and
 * type, then builds all texts at once. The one-argument constructor skips initView, which leaves
 * the view fields null. Click handling is left to callers through setToBuyListener and
 * setCancelListener.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.dialog.base.BaseEnsureDialog;
import com.cybevel.cloudinstitute2.util.UiUtils;

public class ExperienceCorrectDialog extends BaseEnsureDialog{

    private int mTryDays, mBuyType;
    private TextView mTvTryCount, mTvDesc, mTvTryDesc, mTvBuy, mTvCancel;
    private ImageView mImVip;
    private LinearLayout mLlBuy;

    public ExperienceCorrectDialog(Context context) {
        super(context);
    }

    public ExperienceCorrectDialog(Context context, int tryDays, int buyType) {
        super(context);
        this.mTryDays = tryDays;
        this.mBuyType = buyType;
        initView();
    }

    private void initView(){

        mTvTryCount = mDialog.findViewById(R.id.tvTryCount);
        mTvDesc = mDialog.findViewById(R.id.tvDesc);
        mTvTryDesc = mDialog.findViewById(R.id.tvTryDesc);
        mTvBuy = mDialog.findViewById(R.id.tvBuy);
        mTvCancel = mDialog.findViewById(R.id.tvCancel);
        mLlBuy = mDialog.findViewById(R.id.llBuy);
        mImVip = mDialog.findViewById(R.id.imVip);

        mTvTryCount.setText("获得" +mTryDays +"天体验机会");
        mTvDesc.setText("示例学堂"+ "AI引擎为你提供智能批改服务,\n为你分析得失分点" );
        String tryDesc;
        // A buyType of 1 shows the VIP icon and the VIP wording. Any other value hides the icon
        // and uses the other label and sentence.
        if (mBuyType == 1){
            mImVip.setVisibility(View.VISIBLE);
            mTvBuy.setText("开通VIP");
            tryDesc = "恭喜获得"+mTryDays+"天体验机会，开通会员即畅享\n无限次服务。";
        }else {
            mImVip.setVisibility(View.GONE);
            mTvBuy.setText("即刻开通");
            tryDesc = "恭喜获得"+mTryDays+"天体验机会，即刻开通即畅享\n无限次服务。";
        }

        // 高亮天数部分
        int startPosition = tryDesc.indexOf("得");
        // The color span runs from just after the first 得 to the first 体, which covers the day
        // count. Example: tryDays 7 gives 恭喜获得7天体验, with 得 at index 3 and 体 at 6, so indices 4 and
        // 5 (7天) are colored.
        int endPosition = tryDesc.indexOf("体");

        SpannableString spannableString = new SpannableString(tryDesc);
        spannableString.setSpan(new ForegroundColorSpan(UiUtils.getColor(R.color.user_shop_text_color)),
                startPosition +1, endPosition, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvTryDesc.setText(spannableString);
    }

    /**
     * The whole llBuy row takes the click, not just the tvBuy text inside it.
     */
    public void setToBuyListener(View.OnClickListener onClickListener){
        mLlBuy.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener){
        mTvCancel.setOnClickListener(onClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_experience_correct;
    }
}
